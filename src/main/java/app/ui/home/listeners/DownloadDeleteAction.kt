/*
 * Command bridge to DownloadViewModel; LiveData does not skip equal values, so every call re-sends
 * 3 to observers.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.DownloadViewModel
import mvvm.binding.command.ActionCallback

/**
 * 回调：状态设为3
 */
class DownloadDeleteAction(private val viewModel: DownloadViewModel) : ActionCallback {

    override fun call() {
        // setValue, unlike postValue, requires call() to run on the main thread.
        viewModel.stateLiveData.value = 3
    }
}
