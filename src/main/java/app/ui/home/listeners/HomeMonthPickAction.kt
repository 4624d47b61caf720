/*
 * Command bridge writing 3 to HomeViewModel.dayLiveData; equal values are still delivered to
 * observers.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HomeViewModel
import mvvm.binding.command.ActionCallback

/**
 * 回调：状态设为3
 */
class HomeMonthPickAction(private val viewModel: HomeViewModel) : ActionCallback {

    override fun call() {
        // setValue, unlike postValue, requires call() to run on the main thread.
        viewModel.dayLiveData.value = 3
    }
}
