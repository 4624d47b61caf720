/*
 * Puts a new plan list into the plan adapter and switches between the empty view and the plan list
 * depending on whether any plans were given.
 */
package app.ui.home.listeners

import android.view.View
import com.zalledex.godellq.ui.home.HomeFragment

/**
 * 计划列表更新任务
 * 用于更新计划列表
 */
class PlanListUpdateTask(
    private val plans: List<Any?>,
    private val homeFragment: HomeFragment
) : Runnable {
    
    override fun run() {
        plans.size
        
        if (plans.isEmpty()) {
            homeFragment.binding.emptyView.visibility = View.VISIBLE
            homeFragment.binding.planRecyclerView.visibility = View.GONE
        } else {
            // With plans present, the empty view becomes INVISIBLE rather than GONE, so it keeps
            // its layout space. With no plans, the recycler view is removed with GONE.
            homeFragment.binding.emptyView.visibility = View.INVISIBLE
            homeFragment.binding.planRecyclerView.visibility = View.VISIBLE
        }
        
        homeFragment.planAdapter.setNewData(plans)
    }
}
