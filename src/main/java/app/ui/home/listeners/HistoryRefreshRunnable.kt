/*
 * Hands the activity's history list to its adapter, then shows either the list view or the empty
 * view.
 */
package app.ui.home.listeners

import android.view.View
import com.zalledex.godellq.databinding.ActivityHistoryBinding
import com.zalledex.godellq.ui.home.HistoryActivity

/**
 * 刷新
 */
class HistoryRefreshRunnable(private val activity: HistoryActivity) : Runnable {

    override fun run() {
        activity.adapter.setNewData(activity.historyList)
        // A size of zero hides the list and shows the empty view, and any positive size does the
        // reverse.
        if (activity.historyList.size <= 0) {
            (activity.binding as ActivityHistoryBinding).listView.visibility = View.GONE
            (activity.binding as ActivityHistoryBinding).emptyView.visibility = View.VISIBLE
        } else {
            (activity.binding as ActivityHistoryBinding).listView.visibility = View.VISIBLE
            (activity.binding as ActivityHistoryBinding).emptyView.visibility = View.GONE
        }
    }
}
