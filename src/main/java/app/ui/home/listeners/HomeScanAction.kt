/*
 * Command bridge to HomeViewModel; each call re-delivers the code even when dayLiveData already
 * holds it.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HomeViewModel
import mvvm.binding.command.ActionCallback

class HomeScanAction(val viewModel: HomeViewModel) : ActionCallback {
    override fun call() {
        // Code 1 on dayLiveData; setValue must be called on the main thread.
        viewModel.dayLiveData.value = 1
    }
}
