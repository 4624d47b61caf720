package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HistoryViewModel
import mvvm.binding.command.ActionCallback as a_2

/**
 * 历史界面的命令回调，将状态置为3
 */
class HistoryFailedAction(private val viewModel: HistoryViewModel) : a_2 {

    override fun call() {
        // Failure is 3 on the same LiveData where HistoryLoadedAction sets 2.
        viewModel.stateLiveData.value = 3
    }
}
