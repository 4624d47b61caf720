/*
 * Deletes the given record entity through the shared database's record DAO when run.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.room.MyRoomDatabase

class DeleteEntityRunnable(val entity: RecordEntity) : Runnable {
    override fun run() {
        MyRoomDatabase.getInstance().recordDao().delete(entity)
    }
}
