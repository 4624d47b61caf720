/*
 * After the delete dialog is confirmed, posts FirstBean(4, "") on the default EventBus and then
 * finishes the window activity.
 */
package app.ui.home.listeners

import com.zalledex.godellq.bean.FirstBean
import com.zalledex.godellq.dialog.TipDialog
import com.zalledex.godellq.ui.home.WindowActivity
import org.greenrobot.eventbus.EventBus

class WindowDeleteConfirmCallback(val activity: WindowActivity) : TipDialog.OnConfirmListener {
    override fun onConfirm() {

        val firstBean = FirstBean(4, "")
        EventBus.getDefault().post(firstBean)
        activity.finish()
    }
}
