/*
 * Opens the add/edit day-plan screen for a tapped row, passing the selected plan along so that
 * screen can show it.
 */
package app.adapter.listeners

import android.content.Intent
import android.view.View
import com.zalledex.godellq.room.entity.DayPlan
import com.zalledex.godellq.adapter.DayPlanAdapter
import com.zalledex.godellq.ui.home.AddDayPlanActivity

class DayPlanOpenClickListener(
    val adapter: DayPlanAdapter,
    val item: DayPlan
) : View.OnClickListener {

    override fun onClick(view: View) {

        val activity = adapter.activity
        val intent = Intent(adapter.activity, AddDayPlanActivity::class.java)
        // Putting the object in an Intent extra requires DayPlan to be Parcelable or Serializable;
        // the receiving screen reads it under the key "plan".
        intent.putExtra("plan", item)
        activity.startActivity(intent)

    }
}
