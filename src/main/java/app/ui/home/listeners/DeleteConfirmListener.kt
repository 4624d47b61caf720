/*
 * Runs when the delete tip is confirmed. It deletes the collection entry at the position captured
 * at long-press time, using a coroutine on the IO dispatcher launched with the activity's
 * lifecycle scope.
 */
package app.ui.home.listeners

import androidx.lifecycle.lifecycleScope
import app.download.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import com.zalledex.godellq.dialog.TipDialog
import com.zalledex.godellq.ui.home.CollectionActivity

/**
 * 删除确认监听器
 * 确认删除时触发
 */
class DeleteConfirmListener(
    private val activity: CollectionActivity,
    private val position: Int
) : TipDialog.OnConfirmListener {
    
    /**
     * The deleter is built inside the block, so both its construction and delete() run on the IO
     * dispatcher.
     */
    override fun onConfirm() {
        // 在 Activity 的协程作用域中执行删除
        CoroutineUtils.launch(
            activity.lifecycleScope,
            Dispatchers.IO,
            block = { CollectionItemDeleter(activity, position).delete() }
        )
    }
}
