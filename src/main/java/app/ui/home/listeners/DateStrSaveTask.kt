/*
 * Stamps a ChineseDateBean with its day as yyyy-MM-dd text and inserts it through recordDao;
 * HuangliDateCallback runs it on a single-thread executor.
 */
package app.ui.home.listeners

import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.room.MyRoomDatabase
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 黄历界面写入日期并保存数据的任务类
 */
class DateStrSaveTask(private val bean: ChineseDateBean, private val time: Long) :
    Runnable {

    override fun run() {
        // A time of zero or less gives an empty dateStr, and formatting uses the device's default
        // time zone.
        bean.dateStr =
            if (time <= 0) "" else SimpleDateFormat("yyyy-MM-dd").format(Date(time))
        MyRoomDatabase.getInstance().recordDao().insertChineseDate(bean)
    }
}
