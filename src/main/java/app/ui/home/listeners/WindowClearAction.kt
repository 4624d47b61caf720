/*
 * Command bridge writing 3 to WindowViewModel.stateLiveData, a separate channel from the
 * clickEvent used by other window actions.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.WindowViewModel
import mvvm.binding.command.ActionCallback

/**
 * @descripe 回调：状态设为3
 */
class WindowClearAction(private val viewModel: WindowViewModel) : ActionCallback {

    override fun call() {
        // setValue, unlike postValue, requires call() to run on the main thread.
        viewModel.stateLiveData.value = 3
    }

}
