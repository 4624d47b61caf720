/*
 * Error callback for the almanac data stream; whatever the throwable, it calls showDate with null.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HuangliActivity
import rx.functions.Action1

class HuangliErrorHandler(private val activity: HuangliActivity) : Action1<Throwable> {
    override fun call(t: Throwable?) {
        activity.showDate(null)
    }
}
