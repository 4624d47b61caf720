/*
 * Deletes the collection entry at a fixed list position from the Room database, then asks the
 * collection screen to reload its list.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.CollectionActivity

class CollectionItemDeleter(
    private val activity: CollectionActivity,
    private val position: Int
) {
    suspend fun delete() {
        // A fileType of 0 marks a single collected item. Any other value is handled as a folder,
        // so the folder row and the collected items in its folderFileList are both deleted.
        if (activity.list[position].fileType == 0) {
            MyRoomDatabase.getInstance().collectionDao()
                .delete(activity.list[position].collectionStarBean)
        } else {
            MyRoomDatabase.getInstance().getFolderDao()
                .delete(activity.list[position].folderBean)
            MyRoomDatabase.getInstance().collectionDao()
                .deleteByFolderId(activity.list[position].folderFileList)
        }

        // The reload runs only after the deletes, so the screen rebuilds from the updated
        // database.
        activity.getList()
    }
}
