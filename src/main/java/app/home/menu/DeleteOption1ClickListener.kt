/*
 * Applies delete option 1 to the items and turns eye mode off. It stores 1 as the chosen option,
 * forwards it to a MainActivity host, then dismisses the host.
 */
package app.home.menu

import android.view.View
import app.download.CoroutineUtils
import com.zalledex.godellq.ui.MainActivity

class DeleteOption1ClickListener(
    private val host: ActivityPopupDialog,
    private val items: List<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        ActivityPopupDialog.deleteItems(host, 1, items)
        CoroutineUtils.setEyeMode(host.activity, false)
        CoroutineUtils.saveDeleteOption(host.activity, 1)
        (host.activity as? MainActivity)?.setDeleteRange(1)
        host.dismiss()
    }
}
