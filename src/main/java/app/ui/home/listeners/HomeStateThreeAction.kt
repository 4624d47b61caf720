package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HomeViewModel
import mvvm.binding.command.ActionCallback as a_2

/**
 * 回调：状态设为3
 */
class HomeStateThreeAction(private val viewModel: HomeViewModel) : a_2 {

    override fun call() {
        // setValue, unlike postValue, requires call() to run on the main thread.
        viewModel.dayLiveData.value = 3
    }
}
