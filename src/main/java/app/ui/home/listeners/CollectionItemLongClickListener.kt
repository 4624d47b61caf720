/*
 * A long press on a collection entry opens a confirmation tip, and its confirm listener receives
 * the pressed position for deletion.
 */
package app.ui.home.listeners

import android.view.View
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.dialog.TipDialog
import com.zalledex.godellq.ui.home.CollectionActivity

/**
 * 收藏项长按监听器
 */
class CollectionItemLongClickListener(
    private val activity: CollectionActivity
) : BaseQuickAdapter.OnItemLongClickListener {

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        i: Int
    ): Boolean {
        val tipDialog = TipDialog(activity.context)
        tipDialog.showTip(
            "确认删除吗？",
            DeleteConfirmListener(activity, i)
        )
        // Returning true reports the long press as handled.
        return true
    }
}
