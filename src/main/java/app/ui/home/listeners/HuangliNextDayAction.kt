/*
 * Command bridge to HuangliViewModel.dayLiveData; LiveData does not skip equal values, so every
 * tap re-sends the code.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HuangliViewModel
import mvvm.binding.command.ActionCallback

/**
 * 黄历界面的命令回调，将状态置为2
 */
class HuangliNextDayAction(private val viewModel: HuangliViewModel) : ActionCallback {

    override fun call() {
        // 2 steps to the next day; setValue must be called on the main thread.
        viewModel.dayLiveData.value = 2
    }
}
