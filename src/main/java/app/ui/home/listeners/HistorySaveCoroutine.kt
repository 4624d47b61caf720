package app.ui.home.listeners

import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.HistoryActivity

/**
 * 历史记录界面：写入记录后刷新列表
 */
class HistorySaveCoroutine(private val list: List<RecordEntity>, private val activity: HistoryActivity ) {

    suspend fun invokeSuspend() {
        //从数据库删除
        MyRoomDatabase.getInstance().recordDao().deleteAll(list)
        // Refresh only after deleteAll returns, so the list reads the new rows.
        activity.refreshList()
    }
}
