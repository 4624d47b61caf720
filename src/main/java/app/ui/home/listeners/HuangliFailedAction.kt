package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HuangliViewModel
import mvvm.binding.command.ActionCallback as a_2

/**
 * 黄历界面的命令回调，将状态置为3
 */
class HuangliFailedAction(private val viewModel: HuangliViewModel) : a_2 {

    override fun call() {
        // Failure is 3 on dayLiveData, beside 1 for success and 2 for loading.
        viewModel.dayLiveData.value = 3
    }
}
