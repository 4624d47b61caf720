/*
 * Handles the confirm button of the history delete dialog. It closes the dialog and maps the
 * checked radio button to a time range. It then takes the matching records from the history
 * activity and hands them to HistorySaveCoroutine on the IO dispatcher, or shows a toast when none
 * match. With a null callback, it only closes the dialog.
 */
package app.home.menu

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.download.CoroutineUtils
import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.R
import com.zalledex.godellq.dialog.DeleteDialog
import app.ui.home.listeners.HistoryDeleteAction as HistoryDeleteCallback
import app.ui.home.listeners.HistorySaveCoroutine
import app.util.AppUtils

class DeleteConfirmClickListener(
    private val dialog: DeleteDialog,
    private val callback: DeleteDialog.Callback?
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.baseDialog.dismiss()
        // 0 = last hour, 1 = last day, 2 = last week, 3 = all records
        val days = when (dialog.binding.radioGroup.checkedRadioButtonId) {
            R.id.rb1Day -> 1
            R.id.rb7Day -> 2
            R.id.rbAll -> 3
            else -> 0
        }
        if (callback != null) {
            // Requires the callback to be a HistoryDeleteAction; any other Callback implementation
            // throws ClassCastException here.
            val ctx = (callback as HistoryDeleteCallback).activity
            val currentTimeMillis = System.currentTimeMillis()
            val itemsToDelete: List<RecordEntity> = when (days) {
                // Bounds are in milliseconds: 3600000 is one hour, 86400000 one day and 604800000
                // seven days. A record stamped 30 minutes ago passes all three filters.
                0 -> ctx.records.filter { currentTimeMillis - it.collectTime <= 3600000L }
                1 -> ctx.records.filter { currentTimeMillis - it.collectTime <= 86400000L }
                2 -> ctx.records.filter { currentTimeMillis - it.collectTime <= 604800000L }
                3 -> ctx.records.toList()
                else -> emptyList()
            }
            if (itemsToDelete.isNotEmpty()) {
                CoroutineUtils.launch(ctx.lifecycleScope, Dispatchers.IO, block = { HistorySaveCoroutine(itemsToDelete, ctx).invokeSuspend() })
            } else {
                AppUtils.showToast(ctx, "没有可删除的记录")
            }
        }
    }
}
