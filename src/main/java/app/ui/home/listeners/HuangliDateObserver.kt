/*
 * Changes the almanac screen's selected day in response to navigation codes. Code 1 moves back one
 * day and 2 moves forward one day, each followed by updateDisplay; code 3 closes the screen, and
 * null or any other value does nothing.
 */
package app.ui.home.listeners

import androidx.lifecycle.Observer
import com.zalledex.godellq.ui.home.HuangliActivity
import java.util.Calendar
import java.util.GregorianCalendar

class HuangliDateObserver(private val activity: HuangliActivity) :
    Observer<Int?> {
    override fun onChanged(code: Int?) {
        if (code != null && code == 1) { // 上一天
            val calendar = GregorianCalendar()
            calendar.timeInMillis = activity.days
            // Calendar arithmetic carries over month and year boundaries, so March 1 minus one day
            // gives the last day of February, while the time of day is kept.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            activity.days = calendar.timeInMillis
            activity.updateDisplay()
        } else if (code != null && code == 2) { // 下一天
            val calendar = GregorianCalendar()
            calendar.timeInMillis = activity.days
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            activity.days = calendar.timeInMillis
            activity.updateDisplay()
        } else if (code != null && code == 3) { // 关闭界面
            activity.finish()
        }
    }
}
