/*
 * Reacts to edit-state codes for the history screen. Code 1 shows the edit bar, 2 builds and shows
 * a full-width delete confirmation dialog, and 3 leaves edit mode and hides the edit bar. Null and
 * any other value are ignored. In the dialog, confirm is wired to a HistoryDeleteAction for the
 * activity, and cancel to a listener on the same DeleteDialog.
 */
package app.ui.home.listeners

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.home.menu.DeleteConfirmClickListener
import app.home.menu.DeleteDialogCancelListener
import com.zalledex.godellq.databinding.DialogDeleteBinding
import com.zalledex.godellq.dialog.DeleteDialog
import com.zalledex.godellq.ui.home.HistoryActivity

class HistoryStateObserver(private val activity: HistoryActivity) :
    Observer<Int?> {
    override fun onChanged(integer: Int?) {
        if (integer != null && integer == 1) {
            activity.binding.layoutEdit.visibility = View.VISIBLE
        } else if (integer != null && integer == 2) {
            //删除
            val deleteDialog = DeleteDialog(activity)
            // A new DeleteDialog and delete action are created each time code 2 arrives.
            val deleteAction = HistoryDeleteAction(activity)
            // 首次显示时创建对话框
            if (deleteDialog.dialog == null) {
                // Inflates the dialog layout and wraps it in a plain Dialog that closes on an
                // outside touch or on back. Both are stored on the DeleteDialog so the confirm and
                // show steps below can use them.
                val inflater = LayoutInflater.from(deleteDialog.context)
                deleteDialog.binding = DialogDeleteBinding.inflate(inflater)
                val dialog = Dialog(deleteDialog.context)
                deleteDialog.dialog = dialog
                dialog.setContentView(deleteDialog.binding!!.root)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                deleteDialog.binding!!.tvCancel.setOnClickListener(DeleteDialogCancelListener(deleteDialog))
            }
            // The confirm listener is set outside the creation branch, so it always carries the
            // delete action created in this call.
            deleteDialog.binding!!.tvConfirm.setOnClickListener(DeleteConfirmClickListener(deleteDialog, deleteAction))
            deleteDialog.dialog!!.show()
            // The window is adjusted after show(): clearing the background drawable and setting
            // the width to match parent makes the dialog span the screen width.
            val window = deleteDialog.dialog!!.window
            if (window != null) {
                window.setBackgroundDrawable(null)
                val attributes = window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = attributes
            }
        } else if (integer != null && integer == 3) {
            //返回
            activity.setEditMode(false)
            activity.binding.layoutEdit.visibility = View.GONE
        }
    }
}
