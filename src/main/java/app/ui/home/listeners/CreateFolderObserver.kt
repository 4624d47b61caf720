/*
 * Opens a folder-name input dialog that can't be cancelled when the observed value becomes 1; the
 * OK button passes the input to CreateFolderInputListener for the collection activity.
 */
package app.ui.home.listeners

import androidx.lifecycle.Observer
import com.kongzue.dialogx.dialogs.InputDialog
import com.zalledex.godellq.ui.home.CollectionActivity

class CreateFolderObserver(val activity: CollectionActivity) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // Null and every other value are ignored.
        if (value != null && value == 1) {
            InputDialog("新建文件夹", "名称", "确定", "取消").setCancelable(false)
                .setOkButton(CreateFolderInputListener(activity)).show()
        }
    }
}
