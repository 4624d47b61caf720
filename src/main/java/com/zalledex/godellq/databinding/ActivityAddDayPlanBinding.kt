/*
 * A view binding for the add-plan screen that finds each view once, at construction, and exposes
 * aliases for some of them under other names. setVariable wires the start-time, end-time and save
 * clicks to an AddPlanViewModel's commands. Until it is called, those controls do nothing.
 */
package com.zalledex.godellq.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.AddPlanViewModel

class ActivityAddDayPlanBinding(root: View) : ViewDataBinding(root) {
    val tvBack: TextView = root.findViewById(R.id.tv_back)
    val titleInput: EditText = root.findViewById(R.id.title_input)
    /**
     * The alias getters return the same view instance as the field they name.
     */
    val titleEdit get() = titleInput
    val contentInput: EditText = root.findViewById(R.id.content_input)
    val startTimeInput: TextView = root.findViewById(R.id.start_time_input)
    val tvStartTime get() = startTimeInput
    val startTimeText get() = startTimeInput
    val endTimeInput: TextView = root.findViewById(R.id.end_time_input)
    val tvEndTime get() = endTimeInput
    val remarkInput: EditText = root.findViewById(R.id.remark_input)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // variableId is ignored, and a value of any type other than AddPlanViewModel throws
        // ClassCastException.
        val vm = value as AddPlanViewModel
        startTimeInput.setOnClickListener { vm.startTimeCommand.execute() }
        endTimeInput.setOnClickListener { vm.endTimeCommand.execute() }
        root.findViewById<View>(R.id.tv_save).setOnClickListener { vm.saveCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityAddDayPlanBinding(view)
    }
}
