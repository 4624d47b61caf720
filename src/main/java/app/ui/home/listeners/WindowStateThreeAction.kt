package app.ui.home.listeners

import com.zalledex.godellq.ui.home.WindowViewModel
import mvvm.binding.command.ActionCallback as a_2

/**
 * @descripe 回调：状态设为3
 */
class WindowStateThreeAction(private val viewModel: WindowViewModel) : a_2 {

    override fun call() {
        // setValue, unlike postValue, requires call() to run on the main thread.
        viewModel.stateLiveData.value = 3
    }

}
