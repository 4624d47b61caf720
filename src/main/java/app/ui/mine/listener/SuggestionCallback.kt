/*
 * Posts event 1 to clickEvent, which the mine observers turn into starting SuggestionActivity.
 */
package app.ui.mine.listener

import mvvm.binding.command.ActionCallback
import com.zalledex.godellq.ui.mine.MineViewModel

/**
 * Describe: 打开意见反馈 回调
 */
class SuggestionCallback(private val viewModel: MineViewModel):ActionCallback {
    override fun call() {
        viewModel.clickEvent.value = 1
    }
}
