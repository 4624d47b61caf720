/*
 * Binds a four-swatch colour picker: each radio button is painted with its colour and checked when
 * it matches the stored value, and a tap saves that colour, asks MainActivity to repaint, toasts
 * and closes the picker.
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

/**
 * Home background colours as swatches, stored as "home_bg" and painted by MainActivity.
 */
class BackgroundSettingDialog(val host: ActivityPopupDialog) : OnBindView<CustomDialog>(R.layout.dialog_background) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val prefs = host.activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
        // Unset means the first colour counts as current; a stored value matching no swatch leaves
        // none checked.
        val current = prefs.getInt("home_bg", COLORS[0])
        val ids = intArrayOf(R.id.rb_bg_0, R.id.rb_bg_1, R.id.rb_bg_2, R.id.rb_bg_3)
        // ids and COLORS pair by index, so both arrays must keep the same length.
        for (i in ids.indices) {
            val button = v.findViewById<RadioButton>(ids[i])
            button.setBackgroundColor(COLORS[i])
            button.isChecked = COLORS[i] == current
            button.setOnClickListener {
                // commit() finishes the write before applyBackground is called.
                prefs.edit().putInt("home_bg", COLORS[i]).commit()
                (host.activity as? MainActivity)?.applyBackground()
                CoroutineUtils.showToast(host.activity, "背景已设置")
                dialog.dismiss()
            }
        }
    }

    companion object {
        /** 默认白, 护眼绿, 米黄, 浅灰. */
        @JvmField
        val COLORS = intArrayOf(0xFFFFFFFF.toInt(), 0xFFCCE8CF.toInt(), 0xFFFAF3E0.toInt(), 0xFFEEEEEE.toInt())
    }
}
