/*
 * Posts event 2 to clickEvent, which the mine observers turn into WebViewActivity.launcher with 0.
 */
package app.ui.mine.listener

import mvvm.binding.command.ActionCallback
import com.zalledex.godellq.ui.mine.MineViewModel

/**
 * Describe: 打开网页(类型0) 回调
 */
class HelpWebViewCallback(private val viewModel: MineViewModel) :ActionCallback{
    override fun call() {
        viewModel.clickEvent.value = 2
    }
}
