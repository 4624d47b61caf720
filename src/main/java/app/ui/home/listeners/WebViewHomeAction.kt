/*
 * Command bridge to WebViewViewModel; each call re-delivers the code even when clickEvent already
 * holds it.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.WebViewViewModel
import mvvm.binding.command.ActionCallback

class WebViewHomeAction(val viewModel: WebViewViewModel) : ActionCallback {
    override fun call() {
        // Code 3 on clickEvent; setValue requires the main thread.
        viewModel.clickEvent.value = 3
    }
}
