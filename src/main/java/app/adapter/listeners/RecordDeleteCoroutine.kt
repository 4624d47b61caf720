/*
 * Removes one record from Room and then removes its row from the adapter. It must run off the main
 * thread, because the DAO call is made before switching dispatchers.
 */
package app.adapter.listeners

import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.adapter.RecordAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.room.MyRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecordDeleteCoroutine(
    bean: RecordEntity,
    adapter: RecordAdapter,
    holder: BaseViewHolder
) {
    val db = MyRoomDatabase.getInstance()
    db.recordDao().delete(bean)
    // The holder's layout position is read on the main thread after the delete, just before the
    // row is removed.
    withContext(Dispatchers.Main) { adapter.removeItem(holder.layoutPosition) }
}
