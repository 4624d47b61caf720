/*
 * Copies the five text inputs of the day plan form into a DayPlan and saves it: the activity's
 * plan is updated when one is set, and otherwise a new one is inserted, then a task is posted to
 * the UI thread.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.entity.DayPlan
import com.zalledex.godellq.databinding.ActivityAddDayPlanBinding
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.AddDayPlanActivity

/**
 * 储存
 */
class SaveDayPlanCoroutine(private val activity: AddDayPlanActivity) {

    suspend fun save() {
        val dao = MyRoomDatabase.getInstance().dayPlanDao()
        val bind = activity.binding as ActivityAddDayPlanBinding
        val dayPlan: DayPlan? = activity.dayPlan
        if (dayPlan != null) {
            // The fields are written onto the activity's own object, so that object holds the
            // edited values after the update.
            dayPlan.title = bind.titleInput.text.toString()
            dayPlan!!.content = bind.contentInput.text.toString()
            dayPlan.startTime = bind.startTimeInput.text.toString()
            dayPlan.endTime = bind.endTimeInput.text.toString()
            dayPlan.remark = bind.remarkInput.text.toString()
            dao.update(dayPlan)
            // Posted after the DAO call returns, and the insert branch posts a different task.
            activity.runOnUiThread(AddDayPlanFinishTask(activity))
        } else {
            val plan = DayPlan()
            plan.title = bind.titleInput.text.toString()
            plan.content = bind.contentInput.text.toString()
            plan.startTime = bind.startTimeInput.text.toString()
            plan.endTime = bind.endTimeInput.text.toString()
            plan.remark = bind.remarkInput.text.toString()
            dao.insert(plan)
            activity.runOnUiThread(AddDayPlanInsertTask(activity))
        }
    }

}
