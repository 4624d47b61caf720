/*
 * Copies the number to the clipboard through the fragment's host activity and confirms with the
 * fragment's own toast naming the label.
 */
package app.ui.mine.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.zalledex.godellq.ui.mine.MineFragment

/**
 * Describe: MineFragment点击复制号码到粘贴板
 */
class MineFragmentCopyListener(
    private val fragment: MineFragment,
    private val number: String,
    private val label: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireActivity throws IllegalStateException if the click arrives while the fragment is
        // not attached.
        val cm =
            fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("Label", number))
        fragment.showToast(
            "已将${label}复制到粘贴板"
        )
    }
}
