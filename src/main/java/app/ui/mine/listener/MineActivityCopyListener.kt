/*
 * Copies a fixed number to the clipboard when its view is clicked and confirms with a toast naming
 * the label.
 */
package app.ui.mine.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.AppUtils
import com.zalledex.godellq.ui.mine.MineActivity

/**
 * Describe: MineActivity点击复制号码到粘贴板
 */

class MineActivityCopyListener(
    private val activity: MineActivity,
    private val number: String,
    private val label: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's own label is always Label; the label field only appears in the toast text.
        cm.setPrimaryClip(ClipData.newPlainText("Label", number))
        AppUtils.showToast(
            activity,
            "已将${label}复制到粘贴板"
        )
    }
}
