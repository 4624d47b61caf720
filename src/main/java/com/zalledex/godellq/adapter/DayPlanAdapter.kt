/*
 * Binds day plans to rows showing the title and the start-to-end time. Each bind wires an open
 * listener on the row and a delete listener on its delete text.
 */
package com.zalledex.godellq.adapter

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.adapter.listeners.DayPlanDeleteClickListener
import app.adapter.listeners.DayPlanOpenClickListener
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.room.entity.DayPlan

/** The day's plans: a tap opens a plan for editing, "删除" deletes it after confirmation. */
class DayPlanAdapter(val activity: FragmentActivity) :
    BaseQuickAdapter<DayPlan, BaseViewHolder>(R.layout.item_day_plan) {
    val context: Context get() = activity

    override fun convert(holder: BaseViewHolder, item: DayPlan) {
        holder.setText(R.id.tv_plan_title, item.title)
        holder.setText(R.id.tv_plan_time, "${item.startTime} - ${item.endTime}")
        // The listeners are replaced on every bind, so a recycled row never acts on the plan it
        // showed before.
        holder.itemView.setOnClickListener(DayPlanOpenClickListener(this, item))
        holder.getView<View>(R.id.tv_plan_delete)
            .setOnClickListener(DayPlanDeleteClickListener(this, item, holder))
    }
}
