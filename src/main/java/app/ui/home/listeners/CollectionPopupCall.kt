/*
 * Reports a click to the collection view model by setting its clickEvent value to 1.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.CollectionViewModel
import mvvm.binding.command.ActionCallback

class CollectionPopupCall(val viewModel: CollectionViewModel) : ActionCallback {
    override fun call() {
        viewModel.clickEvent.value = 1
    }
}
