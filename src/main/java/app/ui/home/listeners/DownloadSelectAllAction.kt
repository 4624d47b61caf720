/*
 * Command callback that sends code 2 on DownloadViewModel.stateLiveData.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.DownloadViewModel
import mvvm.binding.command.ActionCallback

/**
 * 回调：状态设为2
 */
class DownloadSelectAllAction(private val viewModel: DownloadViewModel) : ActionCallback {

    override fun call() {
        // setValue throws when called off the main thread.
        viewModel.stateLiveData.value = 2
    }
}
