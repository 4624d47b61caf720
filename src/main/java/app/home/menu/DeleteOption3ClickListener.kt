/*
 * Applies delete option 3 to the items and turns eye mode off. It stores 3 as the chosen option,
 * forwards it to a MainActivity host, then dismisses the host.
 */
package app.home.menu

import android.view.View
import app.download.CoroutineUtils
import com.zalledex.godellq.ui.MainActivity

class DeleteOption3ClickListener(
    private val host: ActivityPopupDialog,
    private val items: List<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        ActivityPopupDialog.deleteItems(host, 3, items)
        CoroutineUtils.setEyeMode(host.activity, false)
        CoroutineUtils.saveDeleteOption(host.activity, 3)
        (host.activity as? MainActivity)?.setDeleteRange(3)
        host.dismiss()
    }
}
