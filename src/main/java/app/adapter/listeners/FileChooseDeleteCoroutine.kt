/*
 * Deletes the collection entry at a given position from Room, then removes that row from the
 * adapter on the main thread.
 */
package app.adapter.listeners

import com.zalledex.godellq.room.entity.CollectionStarBean
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.room.MyRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileChooseDeleteCoroutine(adapter: BaseQuickAdapter<*, *>, position: Int) {
    val db = MyRoomDatabase.getInstance()
    // Every item in the adapter's data must be a CollectionStarBean, or this cast throws before
    // anything is deleted.
    db.collectionDao().delete(adapter.data[position] as CollectionStarBean)
    withContext(Dispatchers.Main) { adapter.removeItem(position) }
}
