package app.ui.home.listeners

import com.zalledex.godellq.ui.home.AddPlanViewModel
import mvvm.binding.command.ActionCallback as a_2

/**
 * 添加日程的命令回调，将状态置为1
 */
class AddPlanFirstAction(private val viewModel: AddPlanViewModel) : a_2 {

    override fun call() {
        // Starting state 1; loading sets 2 and success sets 3.
        viewModel.stateLiveData.value = 1
    }
}
