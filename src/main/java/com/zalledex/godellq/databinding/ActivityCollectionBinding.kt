/*
 * Binds the collections screen's close button, new-folder button and list. setVariable must
 * receive a CollectionViewModel, and it connects only the new-folder button to a command.
 */
package com.zalledex.godellq.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.CollectionViewModel

class ActivityCollectionBinding(root: View) : ViewDataBinding(root) {
    val collectClose: View = root.findViewById(R.id.collect_close)
    val collectNewFolder: View = root.findViewById(R.id.collect_new_folder)
    val collectList: RecyclerView = root.findViewById(R.id.collect_list)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // variableId is ignored, and any other value type throws ClassCastException.
        val vm = value as CollectionViewModel
        collectNewFolder.setOnClickListener { vm.newFolderCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityCollectionBinding(view)
    }
}
