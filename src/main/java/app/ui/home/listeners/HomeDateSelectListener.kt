/*
 * When a date is picked, shows its year and month in the month label and scrolls the calendar view
 * to day 1 of that month.
 */
package app.ui.home.listeners

import android.view.View
import com.zalledex.godellq.ui.home.HomeFragment
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 首页日期选择监听器
 * 处理日期选择事件
 */
class HomeDateSelectListener(
    private val homeFragment: HomeFragment
) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date?, view: View?) {
        // The date must be non-null, or this throws before the calendar is touched.
        homeFragment.binding.tvMonth.text = SimpleDateFormat("yyyy年MM月").format(Date(date!!.time))

        val instance = Calendar.getInstance()
        instance.time = date

        val year = instance.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so one is added. A March date reads 2 and is passed as
        // 3.
        val month = instance.get(Calendar.MONTH) + 1

        homeFragment.binding.calendarView.scrollToCalendar(year, month, 1, false, true)
    }
}
