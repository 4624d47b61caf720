package app.ui.home.listeners

import com.zalledex.godellq.bean.FirstBean
import com.zalledex.godellq.dialog.TipDialog
import com.zalledex.godellq.ui.home.WindowActivity
import k0.a.a.c_2

class WindowDeleteConfirmCallback(val activity: WindowActivity) : TipDialog.OnConfirmListener {
    override fun onConfirm() {

        val firstBean = FirstBean(4, "")
        // Code 4 is sent before finish(), while the activity is still alive.
        c_2.c().f(firstBean)
        activity.finish()
    }
}
