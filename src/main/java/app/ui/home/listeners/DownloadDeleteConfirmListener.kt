/*
 * On confirm, keeps only the DownloadHistoryBean entries of the pending list and hands them, with
 * the activity, to DownloadDeleter.
 */
package app.ui.home.listeners

import androidx.lifecycle.lifecycleScope
import com.zalledex.godellq.dialog.TipDialog
import com.zalledex.godellq.room.entity.DownloadHistoryBean
import com.zalledex.godellq.ui.home.DownloadListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 删除
 */
class DownloadDeleteConfirmListener(private val activity: DownloadListActivity, private val waitDeleteList: List<Any>) : TipDialog.OnConfirmListener {

    /**
     * Deletion runs on the IO dispatcher and is cancelled along with the activity's lifecycle
     * scope.
     */
    override fun onConfirm() {
        // Other element types are dropped without notice, and an empty result still reaches the
        // deleter.
        activity.lifecycleScope.launch(Dispatchers.IO) { DownloadDeleter(waitDeleteList.filterIsInstance<DownloadHistoryBean>(), activity).delete() }
    }

}
