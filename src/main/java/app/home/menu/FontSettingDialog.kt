/*
 * Binds four radio buttons to text-zoom percentages; the stored value's button starts checked, and
 * a tap saves its percentage, refreshes the home page's web view, toasts and closes.
 */
package app.home.menu

import android.content.Context
import android.view.View
import android.widget.RadioButton
import app.download.CoroutineUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.home.HomeFragment

/**
 * Font sizes 小 / 标准 / 大 / 特大 as web text zoom, stored as "font_size" and applied to the open page.
 */
class FontSettingDialog(val host: ActivityPopupDialog) : OnBindView<CustomDialog>(R.layout.dialog_font) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val prefs = host.activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
        // Unset reads as 100, so the second button (标准) starts checked; a value outside the four
        // checks none.
        val current = prefs.getInt("font_size", 100)
        val ids = intArrayOf(R.id.rb_font_0, R.id.rb_font_1, R.id.rb_font_2, R.id.rb_font_3)
        // sizes[i] pairs with ids[i], so both arrays must keep the same length.
        val sizes = intArrayOf(85, 100, 115, 130)
        for (i in ids.indices) {
            val button = v.findViewById<RadioButton>(ids[i])
            button.isChecked = sizes[i] == current
            button.setOnClickListener {
                prefs.edit().putInt("font_size", sizes[i]).commit()
                ((host.activity as? MainActivity)?.currentFragment as? HomeFragment)?.webViewFragment?.refresh()
                CoroutineUtils.showToast(host.activity, "字体已设置")
                dialog.dismiss()
            }
        }
    }
}
