package app.ui.home.listeners

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zalledex.godellq.ui.home.AddDayPlanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l.h.a.b.a_2
import l.h.a.e.b
import app.util.AppUtils

/**
 * 添加日程界面的状态观察者：1 选择开始时间，2 选择结束时间，3 保存日程
 */
class DayPlanStatusObserver(private val activity: AddDayPlanActivity) : Observer<Int> {

    /**
     * A null type or any value other than 1, 2 or 3 does nothing.
     */
    override fun onChanged(type: Int?) {
        with(activity) {
            when (type) {
                1 -> {
                    showKeyboard(false)
                    val listener = AddDayPlanStartTimeListener(this)
                    val options = a_2(2)
                    options.h = this
                    options.a = listener
                    options.b_3 = booleanArrayOf(true, true, true, true, true, false)
                    b(options).e()
                }

                // Same picker setup as case 1; only the listener differs.
                2 -> {
                    showKeyboard(false)
                    val listener = AddDayPlanEndTimeListener(this)
                    val options = a_2(2)
                    options.h = this
                    options.a = listener
                    options.b_3 = booleanArrayOf(true, true, true, true, true, false)
                    b(options).e()
                }

                3 -> {
                    // The title is trimmed, so whitespace alone counts as empty; the start time is
                    // not trimmed and the end time is not required.
                    if (binding.titleEdit.text.toString().trim().isEmpty()) {
                        AppUtils.showToast(this, "请输入日程标题")
                    } else if (binding.startTimeText.text.toString().isEmpty()) {
                        AppUtils.showToast(this, "请选择开始时间")
                    } else {//保存数据
                        // The save runs on the IO dispatcher in the activity's lifecycle scope, so
                        // destroying the activity cancels it.
                        lifecycleScope.launch(Dispatchers.IO) {
                            SaveDayPlanCoroutine(activity).save()
                        }
                    }
                }
            }
        }//with(activity)结束
    }
}
