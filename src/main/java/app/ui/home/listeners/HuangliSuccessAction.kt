package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HuangliViewModel
import mvvm.binding.command.ActionCallback as a_2

/**
 * 黄历界面的命令回调，将状态置为1
 */
class HuangliSuccessAction(private val viewModel: HuangliViewModel) : a_2 {

    override fun call() {
        // Writes dayLiveData: 1 here, 2 while loading, 3 on failure.
        viewModel.dayLiveData.value = 1
    }
}
