/*
 * Command bridge to WindowViewModel.clickEvent, not its stateLiveData; equal values are still
 * delivered.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.WindowViewModel
import mvvm.binding.command.ActionCallback

class WindowDoneAction(val viewModel: WindowViewModel) : ActionCallback {
    override fun call() {
        // Code 4 on clickEvent; setValue must be called on the main thread.
        viewModel.clickEvent.value = 4
    }
}
