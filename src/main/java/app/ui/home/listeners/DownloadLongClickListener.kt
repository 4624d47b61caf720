/*
 * Enters edit mode on a long press on any row: it shows the edit bar, sets the adapter's edit flag
 * and redraws all rows. Returning true consumes the press.
 */
package app.ui.home.listeners

import android.view.View
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.ui.home.DownloadListActivity

class DownloadLongClickListener(val activity: DownloadListActivity, val adapter: DownloadListActivity.DownHisAdapter) :
    BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        activity.binding.editBar.visibility = View.VISIBLE
        adapter.editMode = true
        adapter.notifyDataSetChanged()
        return true
    }
}
