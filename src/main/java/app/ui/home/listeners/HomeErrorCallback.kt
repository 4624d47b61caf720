package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HomeFragment
import rx.functions.Action1

class HomeErrorCallback(val fragment: HomeFragment, private val time: Long) : Action1<Throwable> {
    /**
     * A failure for the selected day falls back to showChineseDate(null), and the throwable is
     * dropped.
     */
    override fun call(throwable: Throwable) {
        if (fragment.selectedDate == time) fragment.showChineseDate(null)
    }
}
