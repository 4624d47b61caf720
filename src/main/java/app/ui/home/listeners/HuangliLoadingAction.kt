package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HuangliViewModel
import mvvm.binding.command.ActionCallback as a_2

/**
 * 黄历界面的命令回调，将状态置为2
 */
class HuangliLoadingAction(private val viewModel: HuangliViewModel) : a_2 {

    override fun call() {
        // 2 marks loading on dayLiveData, between success 1 and failure 3.
        viewModel.dayLiveData.value = 2
    }
}
