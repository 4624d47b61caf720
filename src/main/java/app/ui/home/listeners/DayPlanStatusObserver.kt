/*
 * Each status value the add-plan activity emits either opens a date-time picker or checks and
 * saves the form, and any other value, null included, does nothing. The picker never writes to the
 * screen itself. The chosen time reaches the activity only through the start or end listener
 * passed in.
 */
package app.ui.home.listeners

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zalledex.godellq.ui.home.AddDayPlanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.TimePickerView
import app.util.AppUtils

/**
 * 添加日程界面的状态观察者：1 选择开始时间，2 选择结束时间，3 保存日程
 */
class DayPlanStatusObserver(private val activity: AddDayPlanActivity) : Observer<Int> {

    override fun onChanged(type: Int?) {
        with(activity) {
            when (type) {
                1 -> {
                    showKeyboard(false)
                    val listener = AddDayPlanStartTimeListener(this)
                    val options = PickerOptions(2)
                    options.context = this
                    options.timeSelectListener = listener
                    // The six flags choose which picker columns are shown, and only the last one
                    // is off.
                    options.type = booleanArrayOf(true, true, true, true, true, false)
                    // A new picker is built on every emission, so repeated taps can stack pickers.
                    TimePickerView(options).show()
                }

                2 -> {
                    showKeyboard(false)
                    val listener = AddDayPlanEndTimeListener(this)
                    val options = PickerOptions(2)
                    options.context = this
                    options.timeSelectListener = listener
                    options.type = booleanArrayOf(true, true, true, true, true, false)
                    TimePickerView(options).show()
                }

                3 -> {
                    // The title is trimmed, so spaces alone count as empty. The start time is
                    // checked untrimmed, and the end time is not checked, so a plan can be saved
                    // without one.
                    if (binding.titleEdit.text.toString().trim().isEmpty()) {
                        AppUtils.showToast(this, "请输入日程标题")
                    } else if (binding.startTimeText.text.toString().isEmpty()) {
                        AppUtils.showToast(this, "请选择开始时间")
                    } else {//保存数据
                        // The save runs on the IO dispatcher inside the activity's lifecycleScope,
                        // so it is tied to that activity's lifecycle.
                        lifecycleScope.launch(Dispatchers.IO) {
                            SaveDayPlanCoroutine(activity).save()
                        }
                    }
                }
            }
        }//with(activity)结束
    }
}
