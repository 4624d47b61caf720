/*
 * Runs when the day-plan delete dialog is confirmed, starting the delete work on the IO
 * dispatcher. The database is not touched until the user confirms.
 */
package app.adapter.listeners

import com.zalledex.godellq.room.entity.DayPlan
import com.zalledex.godellq.adapter.DayPlanAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.dialog.TipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DayPlanDeleteConfirmListener(
    val item: DayPlan,
    val adapter: DayPlanAdapter,
    val holder: BaseViewHolder
) : TipDialog.OnConfirmListener {

    override fun onConfirm() {
        // A new scope is created on each confirm, so the launched job is not cancelled with the
        // screen; the coroutine switches back to Main itself.
        CoroutineScope(Dispatchers.IO).launch { DayPlanDeleteCoroutine(item, adapter, holder) }
    }
}
