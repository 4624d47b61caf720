/*
 * Command bridge to HistoryViewModel; LiveData does not skip equal values, so every call re-sends
 * 2 to observers.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HistoryViewModel
import mvvm.binding.command.ActionCallback

/**
 * 历史界面的命令回调，将状态置为2
 */
class HistoryDeleteClickAction(private val viewModel: HistoryViewModel) : ActionCallback {

    override fun call() {
        // Assigning value calls setValue, so call() must run on the main thread.
        viewModel.stateLiveData.value = 2
    }
}
