/*
 * Binds the download screen: an empty-state text, two vertical lists for active downloads and
 * history, and an edit bar with select-all, delete and done. The layout managers are set at
 * construction, so adapters can be attached straight away. setVariable wires the three edit
 * actions to a DownloadViewModel's commands.
 */
package com.zalledex.godellq.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.DownloadViewModel

class ActivityDownloadListBinding(root: View) : ViewDataBinding(root) {
    val emptyView: TextView = root.findViewById(R.id.empty_view)
    val downloadList: RecyclerView = root.findViewById(R.id.download_list)
    val historyList: RecyclerView = root.findViewById(R.id.history_list)
    val editBar: LinearLayout = root.findViewById(R.id.edit_bar)
    val selectAllText: TextView = root.findViewById(R.id.select_all_text)
    val deleteText: TextView = root.findViewById(R.id.delete_text)
    val doneText: TextView = root.findViewById(R.id.done_text)

    init {
        downloadList.layoutManager = LinearLayoutManager(root.context)
        historyList.layoutManager = LinearLayoutManager(root.context)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // variableId is ignored, and a value of any type other than DownloadViewModel throws
        // ClassCastException.
        val vm = value as DownloadViewModel
        selectAllText.setOnClickListener { vm.selectAllCommand.execute() }
        deleteText.setOnClickListener { vm.deleteCommand.execute() }
        doneText.setOnClickListener { vm.doneCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityDownloadListBinding(view)
    }
}
