/*
 * Asks the home view model to open AddDayPlanActivity by posting a parameter map whose "CLASS"
 * entry names the activity to start.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.AddDayPlanActivity
import com.zalledex.godellq.ui.home.HomeViewModel
import mvvm.binding.command.ActionCallback

class AddDayPlanNavCall(val viewModel: HomeViewModel) : ActionCallback {
    override fun call() {
        val params = HashMap<String, Any>()
        params["CLASS"] = AddDayPlanActivity::class.java
        viewModel.uiChange.startActivityEvent.postValue(params)
    }
}
