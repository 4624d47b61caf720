package app.ui.home.listeners

import app.data.entity.RecordEntity
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.HistoryActivity

/**
 * 历史记录界面：写入记录后刷新列表
 */
class HistorySaveCoroutine(private val list: List<RecordEntity>, private val activity: HistoryActivity ) {

    suspend fun invokeSuspend() {
        //存储到数据库
        MyRoomDatabase.getInstance().recordDao().saveRecords(list)
        // Refresh only after saveRecords returns, so the list reads the new rows.
        activity.refreshList()
    }
}
