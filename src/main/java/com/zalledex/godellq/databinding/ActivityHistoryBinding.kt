/*
 * Binds the history screen's search field, list, empty view and edit views, with alias getters for
 * the list and the empty view. setVariable connects the edit, delete and done buttons to a
 * HistoryViewModel's commands. This binding does not give the list a layout manager.
 */
package com.zalledex.godellq.databinding

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.HistoryViewModel

class ActivityHistoryBinding(root: View) : ViewDataBinding(root) {
    val etSearch: EditText = root.findViewById(R.id.et_search)
    val rvHistory: RecyclerView = root.findViewById(R.id.rv_history)
    val listView get() = rvHistory
    val layoutEmpty: View = root.findViewById(R.id.layout_empty)
    val emptyView get() = layoutEmpty
    val layoutEdit: View = root.findViewById(R.id.layout_edit)
    val historyEdit: View = root.findViewById(R.id.history_edit)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // variableId is ignored, and any other value type throws ClassCastException.
        val vm = value as HistoryViewModel
        historyEdit.setOnClickListener { vm.editCommand.execute() }
        root.findViewById<View>(R.id.history_delete).setOnClickListener { vm.deleteCommand.execute() }
        root.findViewById<View>(R.id.history_done).setOnClickListener { vm.doneCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityHistoryBinding(view)
    }
}
