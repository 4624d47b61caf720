/*
 * Handles a long press on a collection row by asking for delete confirmation, handing the adapter
 * and position to the confirm listener.
 */
package app.adapter.listeners

import android.view.View
import com.zalledex.godellq.adapter.RcyItemAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.dialog.TipDialog

class RcyItemLongClickListener(val adapter: RcyItemAdapter) : BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {

        // The position is captured when the dialog opens, and returning true stops the long press
        // from also firing a click.
        TipDialog(adapter.context).showTip("确认删除吗？", FileChooseDeleteConfirmListener(quickAdapter, position))
        return true
    }
}
