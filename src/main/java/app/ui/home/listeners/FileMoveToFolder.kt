/*
 * Moves a collected item into a folder by setting its folderId to the target folder's id and
 * saving the row. It then reloads the collection screen.
 */
package app.ui.home.listeners

import com.zalledex.godellq.bean.FileAdapterBean
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.CollectionActivity

class FileMoveToFolder(
    private val fromBean: FileAdapterBean,
    private val toBean: FileAdapterBean,
    private val activity: CollectionActivity
) {
    suspend fun move() {
        val collectionDao = MyRoomDatabase.getInstance().collectionDao()
        val collectionStar = fromBean.collectionStarBean
        // The source bean's object is changed in place before the update.
        collectionStar.folderId = toBean.folderBean.id
        collectionDao.update(collectionStar)
        activity.getList()
    }
}
