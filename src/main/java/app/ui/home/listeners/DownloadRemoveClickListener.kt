/*
 * Removes one download from HomeState.downloads and posts the same list again. If FileDownloader
 * still has an active task for the item's URL, that URL is also flagged in finishedUrls.
 */
package app.ui.home.listeners

import android.view.View
import app.download.FileDownloader
import app.home.config.HomeState
import com.zalledex.godellq.bean.DownloadBean

class DownloadRemoveClickListener(val item: DownloadBean) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null URL becomes the empty string for both lookups.
        val url = item.url ?: ""
        if (FileDownloader.activeTasks.containsKey(url)) {
            FileDownloader.finishedUrls[url] = true
        }
        val list = HomeState.downloads.value
        list?.remove(item)
        HomeState.downloads.postValue(list)
    }
}
