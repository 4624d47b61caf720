/*
 * Cancel button listener that only closes the delete dialog's base dialog and deletes nothing.
 */
package app.home.menu

import android.view.View
import com.zalledex.godellq.dialog.DeleteDialog

class DeleteDialogCancelListener(private val dialog: DeleteDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.baseDialog.dismiss()
    }
}
