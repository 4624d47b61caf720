package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HistoryViewModel
import l.f0.a.c.b.a_2

class HistoryResetAction(private val viewModel: HistoryViewModel) :
    a_2 {
    override fun call() {
        // setValue must run on the main thread and notifies observers immediately.
        viewModel.state.setValue(1)
    }
}
