/*
 * Toast and finish() both touch the UI, so run() must be posted to the main thread.
 */
package app.ui.home.listeners

import app.util.AppUtils
import com.zalledex.godellq.ui.home.AddDayPlanActivity

/** After a new plan is inserted: tells so and closes the screen. */
class AddDayPlanInsertTask(private val activity: AddDayPlanActivity) : Runnable {
    override fun run() {
        AppUtils.showToast(activity, "添加成功")
        activity.finish()
    }
}
