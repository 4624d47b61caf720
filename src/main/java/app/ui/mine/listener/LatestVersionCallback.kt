/*
 * Posts event 5 to clickEvent, which the mine observers answer with a toast saying the version is
 * current.
 */
package app.ui.mine.listener

import mvvm.binding.command.ActionCallback
import com.zalledex.godellq.ui.mine.MineViewModel

/**
 * Describe: 检查最新版本 回调
 */
class LatestVersionCallback(private val viewModel: MineViewModel):ActionCallback {
    override fun call() {
        viewModel.clickEvent.value = 5
    }
}
