/*
 * Inserts a new folder row stamped with the current time, asks the activity to reload, then runs
 * the optional callback, in that order, on whatever dispatcher invokes it.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.CollectionFolder
import com.zalledex.godellq.ui.home.CollectionActivity
import kotlinx.coroutines.CoroutineScope

/** Creates the folder [folderName], reloads the collections, then runs [onCreated]. */
class CreateFolderBlock(
    private val folderName: String,
    private val activity: CollectionActivity,
    private val onCreated: Runnable?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val folder = CollectionFolder()
        folder.name = folderName
        folder.createTime = System.currentTimeMillis()
        // The insert completes before getList() is called; no check for an existing name is made
        // here.
        MyRoomDatabase.getInstance().getFolderDao().insert(folder)
        activity.getList()
        // A null onCreated is skipped.
        onCreated?.run()
    }
}
