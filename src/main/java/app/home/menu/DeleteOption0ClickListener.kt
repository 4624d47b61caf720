/*
 * Applies delete option 0 to the items, stores 0 as the chosen option and forwards it to
 * MainActivity if the host is one. It then closes the supplied CustomDialog rather than the host.
 */
package app.home.menu

import android.view.View
import app.download.CoroutineUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.zalledex.godellq.ui.MainActivity

class DeleteOption0ClickListener(
    private val host: ActivityPopupDialog,
    private val items: List<*>,
    private val dialog: CustomDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        ActivityPopupDialog.deleteItems(host, 0, items)
        CoroutineUtils.saveDeleteOption(host.activity, 0)
        (host.activity as? MainActivity)?.setDeleteRange(0)
        dialog.dismiss()
    }
}
