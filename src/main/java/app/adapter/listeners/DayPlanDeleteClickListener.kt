/*
 * Handles the delete button on a day-plan row by asking for confirmation first. Only a confirmed
 * dialog leads to the database delete and list update done elsewhere in this package.
 */
package app.adapter.listeners

import android.view.View
import com.zalledex.godellq.room.entity.DayPlan
import com.zalledex.godellq.adapter.DayPlanAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.dialog.TipDialog

class DayPlanDeleteClickListener(
    val adapter: DayPlanAdapter,
    val item: DayPlan,
    val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {

        // The dialog is shown on the adapter's activity, and the confirm listener carries the
        // item, adapter and holder through to the delete coroutine.
        TipDialog(adapter.activity).showTip("确认删除吗？", DayPlanDeleteConfirmListener(item, adapter, holder))

    }
}
