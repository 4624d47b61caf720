/*
 * Posts event 4 to clickEvent, which the mine observers turn into starting SecretSettingActivity.
 */
package app.ui.mine.listener

import mvvm.binding.command.ActionCallback
import com.zalledex.godellq.ui.mine.MineViewModel

/**
 * Describe: 打开隐私设置 回调
 */
class SecretSettingCallback(private val viewModel: MineViewModel):ActionCallback {
    override fun call() {
        viewModel.clickEvent.value = 4
    }
}
