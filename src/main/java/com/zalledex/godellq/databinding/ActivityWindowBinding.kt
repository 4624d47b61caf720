/*
 * Binds the window-switcher screen: a vertical card list, which gets its layout manager at
 * construction, and the new, back, clear and done buttons, which setVariable connects to a
 * WindowViewModel's commands.
 */
package com.zalledex.godellq.databinding

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.WindowViewModel

class ActivityWindowBinding(root: View) : ViewDataBinding(root) {
    val cardList: RecyclerView = root.findViewById(R.id.card_list)

    init {
        cardList.layoutManager = LinearLayoutManager(root.context)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // variableId is ignored, and any other value type throws ClassCastException.
        val vm = value as WindowViewModel
        root.findViewById<View>(R.id.window_new).setOnClickListener { vm.newCommand.execute() }
        root.findViewById<View>(R.id.window_back).setOnClickListener { vm.backCommand.execute() }
        root.findViewById<View>(R.id.window_clear).setOnClickListener { vm.clearCommand.execute() }
        root.findViewById<View>(R.id.window_done).setOnClickListener { vm.doneCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityWindowBinding(view)
    }
}
