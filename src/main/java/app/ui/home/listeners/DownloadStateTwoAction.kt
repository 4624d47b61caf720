package app.ui.home.listeners

import com.zalledex.godellq.ui.home.DownloadViewModel
import mvvm.binding.command.ActionCallback as a_2

/**
 * 回调：状态设为2
 */
class DownloadStateTwoAction(private val viewModel: DownloadViewModel) : a_2 {

    override fun call() {
        viewModel.stateLiveData.value = 2
    }
}
