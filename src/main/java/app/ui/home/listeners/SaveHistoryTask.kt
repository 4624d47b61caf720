/*
 * Makes a single insert of the given entity and blocks its thread until the DAO call returns.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.RecordEntity

/** Stores one visited page; runs on a background executor. */
class SaveHistoryTask(private val history: RecordEntity) : Runnable {
    override fun run() {
        MyRoomDatabase.getInstance().recordDao().insert(history)
    }
}
