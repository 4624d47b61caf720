/*
 * Binds the almanac screen's eleven text fields. setVariable wires the previous-day, next-day and
 * close buttons to a HuangliViewModel's commands.
 */
package com.zalledex.godellq.databinding

import android.view.View
import android.widget.TextView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.HuangliViewModel

class ActivityHuangliBinding(root: View) : ViewDataBinding(root) {
    val tvYearMonth: TextView = root.findViewById(R.id.tv_year_month)
    val tvSolarDate: TextView = root.findViewById(R.id.tv_solar_date)
    val tvLunarDate: TextView = root.findViewById(R.id.tv_lunar_date)
    val tvGanzhi: TextView = root.findViewById(R.id.tv_ganzhi)
    val tvWuxing: TextView = root.findViewById(R.id.tv_wuxing)
    val tvYi: TextView = root.findViewById(R.id.tv_yi)
    val tvJi: TextView = root.findViewById(R.id.tv_ji)
    val tvXingzuo: TextView = root.findViewById(R.id.tv_xingzuo)
    val tvChongsha: TextView = root.findViewById(R.id.tv_chongsha)
    val tvPengzu: TextView = root.findViewById(R.id.tv_pengzu)
    val tvJieri: TextView = root.findViewById(R.id.tv_jieri)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // The three buttons are looked up only here and are not kept as fields. variableId is
        // ignored, and any other value type throws ClassCastException.
        val vm = value as HuangliViewModel
        root.findViewById<View>(R.id.tv_prev).setOnClickListener { vm.prevDayCommand.execute() }
        root.findViewById<View>(R.id.tv_next).setOnClickListener { vm.nextDayCommand.execute() }
        root.findViewById<View>(R.id.tv_close).setOnClickListener { vm.closeCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityHuangliBinding(view)
    }
}
