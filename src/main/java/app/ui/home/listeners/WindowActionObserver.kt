/*
 * Handles the window screen's action codes: 1 posts FirstBean(3) on the default EventBus and
 * closes, 2 just closes, and 3 asks for confirmation through WindowDeleteConfirmCallback. Null and
 * other codes do nothing.
 */
package app.ui.home.listeners

import androidx.lifecycle.Observer
import com.zalledex.godellq.bean.FirstBean
import com.zalledex.godellq.dialog.TipDialog
import com.zalledex.godellq.ui.home.WindowActivity
import org.greenrobot.eventbus.EventBus

class WindowActionObserver(val activity: WindowActivity) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        when (value) {
            1 -> {
                val bean = FirstBean(3)
                EventBus.getDefault().post(bean)
                activity.finish()
            }
            2 -> {
                activity.finish()
            }
            3 -> {
                TipDialog(activity.context).showTip("确认删除吗？", WindowDeleteConfirmCallback(activity))
            }
        }
    }
}
