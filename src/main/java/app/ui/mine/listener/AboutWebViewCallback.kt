/*
 * Posts event 3 to clickEvent, which the mine observers turn into WebViewActivity.launcher with 1.
 */
package app.ui.mine.listener

import mvvm.binding.command.ActionCallback
import com.zalledex.godellq.ui.mine.MineViewModel

/**
 * Describe: 打开网页(类型1) 回调
 */
class AboutWebViewCallback(private val viewModel: MineViewModel) :ActionCallback{
    override fun call() {
        viewModel.clickEvent.value = 3
    }
}
