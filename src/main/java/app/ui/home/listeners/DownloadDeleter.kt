/*
 * Removes the given download history rows in a single DAO call, then has the download list screen
 * reload so the removed entries disappear.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.DownloadHistoryBean
import com.zalledex.godellq.ui.home.DownloadListActivity

class DownloadDeleter(
    private val entries: List<DownloadHistoryBean>,
    private val activity: DownloadListActivity
) {
    suspend fun delete() {
        MyRoomDatabase.getInstance().getDownloadDao().deleteAll(entries)
        activity.getList()
    }
}
