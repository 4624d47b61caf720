/*
 * Command bridge to AddPlanViewModel; LiveData does not skip equal values, so every call re-sends
 * 3 to observers.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.AddPlanViewModel
import mvvm.binding.command.ActionCallback

/**
 * 添加日程的命令回调，将状态置为3
 */
class AddPlanSaveAction(private val viewModel: AddPlanViewModel) : ActionCallback {

    override fun call() {
        // Assigning value calls setValue, so call() must run on the main thread.
        viewModel.stateLiveData.value = 3
    }
}
