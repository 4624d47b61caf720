/*
 * Sends code 1 through HistoryViewModel.state, a different field from the stateLiveData written by
 * the other history actions.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HistoryViewModel
import mvvm.binding.command.ActionCallback

class HistoryEditAction(private val viewModel: HistoryViewModel) :
    ActionCallback {
    override fun call() {
        // setValue must run on the main thread and notifies observers immediately.
        viewModel.state.setValue(1)
    }
}
