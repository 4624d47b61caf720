package app.ui.home.listeners

import app.data.HuangliQueryTask
import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.HuangliActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 装载
 */
class HuangliLoadRunnable(private val time: Long, private val activity: HuangliActivity, private val year: Int, private val month: Int, private val day: Int) : Runnable {

    override fun run() {
        // The cache key uses zero-padded yyyy-MM-dd.
        val key = if (time <= 0) "" else SimpleDateFormat("yyyy-MM-dd").format(Date(time))
        val results: List<ChineseDateBean>? = MyRoomDatabase.getInstance().recordDao().queryByDate(key)
        // Only the first cached row is shown, and only while its day is the page's days. On a miss,
        // the query runs on the IO scheduler and the result arrives on the main thread.
        if (results != null && results.size > 0) {
            if (activity.days == time) activity.showDate(results.get(0)!!)
        } else {
            // Month and day are not zero-padded here, unlike the cache key.
            val dateValue = "$year-$month-$day"
            val source = Observable.create(HuangliQueryTask(dateValue))
            source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(HuangliDateCallback(activity, time), HuangliErrorHandler(activity))
        }
    }
}
