/*
 * Removes one day plan from Room and then from the on-screen list, with a success toast. It
 * expects to be called from a background dispatcher, as the confirm listener does.
 */
package app.adapter.listeners

import app.download.CoroutineUtils
import com.zalledex.godellq.room.entity.DayPlan
import com.zalledex.godellq.adapter.DayPlanAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.room.MyRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Deletes in the database, then updates the list on the main thread
suspend fun DayPlanDeleteCoroutine(
    item: DayPlan,
    adapter: DayPlanAdapter,
    holder: BaseViewHolder
) {
    val db = MyRoomDatabase.getInstance()
    val dayPlanDao = db.dayPlanDao()
    dayPlanDao.delete(item)

    // Toasts and adapter changes must happen on the main thread, and the layout position is read
    // only here, after the delete finishes.
    withContext(Dispatchers.Main) {
        CoroutineUtils.showToast(adapter.context, "删除成功")
        adapter.removeItem(holder.layoutPosition)
    }
}
