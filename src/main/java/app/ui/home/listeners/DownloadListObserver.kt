/*
 * Shows the empty view only when the observed download list is empty, and always hands the list to
 * the activity's download adapter through setNewData.
 */
package app.ui.home.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.zalledex.godellq.bean.DownloadBean
import com.zalledex.godellq.ui.home.DownloadListActivity

class DownloadListObserver(val activity: DownloadListActivity) :
    Observer<ArrayList<DownloadBean>> {
    override fun onChanged(list: ArrayList<DownloadBean>) {
        activity.binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        //提交刷新
        activity.downloadAdapter.setNewData(list)
    }
}
