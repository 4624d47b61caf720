/*
 * Flips an item's selected flag on tap and redraws only that row, but only while the activity's
 * adapter is in edit mode. The edit flag is read from activity.mAdapter, while the item comes from
 * the adapter passed in.
 */
package app.ui.home.listeners

import android.view.View
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.ui.home.DownloadListActivity

class DownloadItemClickListener(val activity: DownloadListActivity, val adapter: DownloadListActivity.DownHisAdapter) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (activity.mAdapter.editMode) {
            val item = adapter.data[position]
            item.selected = !item.selected
            adapter.notifyItemChanged(position)
        }
    }
}
