package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HomeFragment
import rx.functions.Action1 as b

class HomeErrorCallback(val fragment: HomeFragment) : b<Throwable> {
    /**
     * Any failure falls back to showChineseDate(null), and the throwable is dropped.
     */
    override fun call(throwable: Throwable) {
        fragment.showChineseDate(null)
    }
}
