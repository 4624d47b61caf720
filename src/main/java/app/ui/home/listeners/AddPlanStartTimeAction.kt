/*
 * Command bridge to AddPlanViewModel; LiveData does not skip equal values, so every call re-sends
 * 1 to observers.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.AddPlanViewModel
import mvvm.binding.command.ActionCallback

/**
 * 添加日程的命令回调，将状态置为1
 */
class AddPlanStartTimeAction(private val viewModel: AddPlanViewModel) : ActionCallback {

    override fun call() {
        // 1 picks the start time; setValue must be called on the main thread.
        viewModel.stateLiveData.value = 1
    }
}
