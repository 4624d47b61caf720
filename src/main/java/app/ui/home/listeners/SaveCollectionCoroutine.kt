/*
 * Saves the given text as a new collection entry, then tells the activity to refresh.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.entity.CollectionStarBean as CollectionItem
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.CollectionActivity

class SaveCollectionCoroutine(private val input: String, private val activity: CollectionActivity) {

    suspend fun save() {
        val dao = MyRoomDatabase.getInstance().collectionDao()
        val item = CollectionItem()
        item.content = input
        // Stamped with epoch milliseconds at save time.
        item.createTime = System.currentTimeMillis()
        dao.insert(item)
        // Called only after the insert returns.
        activity.refresh()
    }

}
