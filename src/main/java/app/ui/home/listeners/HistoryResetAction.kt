package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HistoryViewModel
import mvvm.binding.command.ActionCallback as a_2

class HistoryResetAction(private val viewModel: HistoryViewModel) :
    a_2 {
    override fun call() {
        // setValue must run on the main thread and notifies observers immediately.
        viewModel.state.setValue(1)
    }
}
