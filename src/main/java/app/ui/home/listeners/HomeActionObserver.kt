/*
 * Dispatches home-screen actions by integer code: 1 opens the scanner, asking for camera
 * permission first if needed; 2 shows the activity popup; 3 opens a year-and-month picker; 4 opens
 * HuangliActivity for the selected date. Null and other codes are ignored.
 */
package app.ui.home.listeners

import android.content.Intent
import com.zalledex.godellq.ui.home.HomeFragment
import com.zalledex.godellq.ui.home.HuangliActivity
import androidx.lifecycle.Observer
import app.util.permission.PermissionInterceptor
import app.home.menu.ActivityPopupDialog
import java.util.Calendar
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.TimePickerView
import com.hjq.permissions.XXPermissions

class HomeActionObserver(val fragment: HomeFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value != null && value == 1) {
            // If the permission is already held, the scanner opens at once. Otherwise
            // PermissionInterceptor gets the rationale text, and PermissionGrantCallback opens the
            // scanner after the grant.
            if (XXPermissions.isGranted(fragment.requireContext(), "android.permission.CAMERA")) {
                fragment.openScanner()
            } else {
                val permissions = XXPermissions.with(fragment.requireContext())
                permissions.permission("android.permission.CAMERA")
                permissions.interceptor(PermissionInterceptor("获取相机权限用于扫描二维码"))
                permissions.request(PermissionGrantCallback(fragment))
            }
        } else if (value != null && value == 2) {
            ActivityPopupDialog(fragment.requireActivity()).show()
        } else if (value != null && value == 3) {
            // Calendar months are zero-based, so 0 is January and 12 - 1 is December for the
            // picker's range bounds; set() leaves the current time of day in place.
            val startDate = Calendar.getInstance()
            startDate.set(2020, 0, 1)
            val endDate = Calendar.getInstance()
            endDate.set(2040, 12 - 1, 31)
            val date = fragment.binding.calendarView.selectedCalendar
            val calendar = Calendar.getInstance()
            // The selected calendar's month is one-based, so it is reduced by one: a selected
            // March (3) becomes Calendar index 2.
            calendar[date.year, date.month - 1] = date.day
            val context = fragment.requireContext()
            val listener = HomeDateSelectListener(fragment)
            // picker options: type 2, year and month columns only
            val options = PickerOptions(2)
            options.context = context
            options.timeSelectListener = listener
            // The picker opens on the day chosen in calendarView, and HomeDateSelectListener
            // receives the new choice.
            options.date = calendar
            options.startDate = startDate
            options.endDate = endDate
            options.type = booleanArrayOf(true, true, false, false, false, false)
            TimePickerView(options).show()
        } else if (value != null && value == 4) {
            val intent = Intent(fragment.requireActivity(), HuangliActivity::class.java)
            // The selected date goes to the activity as the "days" extra.
            intent.putExtra("days", fragment.selectedDate)
            fragment.startActivity(intent)
        }
    }
}
