/*
 * Handles the confirm button of the create-folder input dialog. An empty name is refused with a
 * toast. Any other name starts CreateFolderBlock with that name on the IO dispatcher, launched
 * with the activity's lifecycle scope.
 */
package app.ui.home.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.download.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener
import com.zalledex.godellq.ui.home.CollectionActivity
import app.util.AppUtils

/**
 * 创建文件夹输入监听器
 */
class CreateFolderInputListener(
    private val activity: CollectionActivity
) : OnInputDialogButtonClickListener<InputDialog> {

    override fun onClick(baseDialog: InputDialog?, view: View?, inputStr: String): Boolean {
        if (inputStr.isEmpty()) {
            AppUtils.showToast(
                activity,
                "文件夹名称不能为空"
            )
            // Returning true here, instead of false as on success, keeps the dialog open so a name
            // can still be entered.
            return true
        }
        // 在 Activity 的协程作用域中创建文件夹
        CoroutineUtils.launch(
            activity.lifecycleScope,
            Dispatchers.IO,
            block = CreateFolderBlock(inputStr, activity, null)
        )
        return false
    }
}
