/*
 * Time-picker callback that writes the chosen date into the add-day-plan end-time label, as year,
 * month and day with Chinese unit characters plus 24-hour time.
 */
package app.ui.home.listeners

import android.view.View
import com.zalledex.godellq.ui.home.AddDayPlanActivity
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Date

class AddDayPlanEndTimeListener(private val activity: AddDayPlanActivity) :
    OnTimeSelectListener {
    override fun onTimeSelect(date: Date, view: View) {
        activity.binding.tvEndTime.text =
            SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date)
    }
}
