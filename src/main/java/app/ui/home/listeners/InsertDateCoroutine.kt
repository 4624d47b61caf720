/*
 * Fills a bean's dateStr from time, with an empty string for zero or less, then inserts it via
 * recordDao; a null bean is skipped.
 */
package app.ui.home.listeners

import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.room.MyRoomDatabase
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 首页写入日期并保存黄历数据
 */
class InsertDateCoroutine(private val bean: ChineseDateBean?, private val time: Long) {

    suspend fun invokeSuspend() {
        bean?.apply {
            dateStr = if (time <= 0) "" else SimpleDateFormat("yyyy-MM-dd").format(Date(time))
        }
        bean?.apply { MyRoomDatabase.getInstance().recordDao().insertChineseDate(this) }
    }
}
