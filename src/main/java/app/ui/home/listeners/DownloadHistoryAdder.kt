/*
 * Copies a download's file name, url and size into a new history row, stamps it with the current
 * time and inserts it through the download DAO. It then reloads the download list screen.
 */
package app.ui.home.listeners

import com.zalledex.godellq.bean.DownloadBean
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.DownloadHistoryBean
import com.zalledex.godellq.ui.home.DownloadListActivity

class DownloadHistoryAdder(
    private val bean: DownloadBean,
    private val activity: DownloadListActivity
) {
    suspend fun add() {
        val downloadHistory = DownloadHistoryBean()
        downloadHistory.fileName = bean.fileName
        // A null url is saved as an empty string instead of null.
        downloadHistory.url = bean.url ?: ""
        downloadHistory.size = bean.size
        // The time is epoch milliseconds taken when the row is added, not when the download
        // happened.
        downloadHistory.time = System.currentTimeMillis()

        val downloadDao = MyRoomDatabase.getInstance().getDownloadDao()
        downloadDao.insert(downloadHistory)

        activity.getList()
    }
}
