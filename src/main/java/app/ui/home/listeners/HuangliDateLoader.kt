/*
 * Runnable that shows the activity's selected day and then starts the almanac lookup for it. It
 * formats activity.days as a solar date and writes the year-month header and the date with its
 * weekday. It then passes the year, month and day numbers, with the raw millis, to a
 * HuangliLoadRunnable on the activity's single-thread executor.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HuangliActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

class HuangliDateLoader(private val activity: HuangliActivity) : Runnable {
    override fun run() {
        // 设置选中日期
        val timeInMillis = activity.days
        val formatSolar: String =
            if (timeInMillis > 0) SimpleDateFormat("yyyy-MM-dd").format(Date(timeInMillis))
            else ""
        if (formatSolar.isEmpty()) return // no day yet: nothing to show or look up
        val nyr = formatSolar.split("-") // 公历（阳历）日期
        val pyear = nyr[0] // 公历 - 年
        val pmonth = nyr[1] // 公历 - 月份
        val pday = nyr[2] // 公历 - 天

        activity.binding.tvYearMonth.text = nyr[0] + "年" + nyr[1] + "月"
        // Pattern E with Locale.CHINA gives a short weekday such as 周一, and replacing 周 with 星期
        // turns it into the long form 星期一.
        activity.binding.tvSolarDate.text =
            formatSolar + " " + SimpleDateFormat("E", Locale.CHINA)
                .format(Date(timeInMillis)).replace("周", "星期", true)


        // For example, 2024-03-05 gives year 2024, month 3 and day 5; the month is 1-based.
        val year = pyear.toInt()
        val month = pmonth.toInt()
        val day = pday.toInt()
        val mTime = activity.days

        // The executor is created on first use. Having a single thread keeps the lookups in the
        // order they were submitted when the day changes quickly.
        if (activity.mExecutorService == null) {
            activity.mExecutorService = Executors.newSingleThreadExecutor()
        }

        activity.mExecutorService?.execute(HuangliLoadRunnable(mTime, activity, year, month, day))
    }
}
