/*
 * Command bridge to HistoryViewModel; LiveData does not skip equal values, so every call re-sends
 * 3 to observers.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HistoryViewModel
import mvvm.binding.command.ActionCallback

/**
 * 历史界面的命令回调，将状态置为3
 */
class HistoryDoneAction(private val viewModel: HistoryViewModel) : ActionCallback {

    override fun call() {
        // 3 ends editing; setValue must be called on the main thread.
        viewModel.stateLiveData.value = 3
    }
}
