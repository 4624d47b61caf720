/*
 * Handles the download list's edit-bar actions, which arrive as integer codes: 2 toggles
 * select-all, 3 asks to delete the selected items, and 4 leaves edit mode. Selection is kept in
 * each adapter item's selected flag. The select-all label's text doubles as the toggle state.
 * Deletion waits for a confirmation dialog. Null and unknown codes do nothing.
 */
package app.ui.home.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.zalledex.godellq.room.entity.DownloadHistoryBean
import com.zalledex.godellq.dialog.TipDialog
import com.zalledex.godellq.ui.home.DownloadListActivity
import app.util.AppUtils

class DownloadActionObserver(val activity: DownloadListActivity) :
    Observer<Int?> {
    override fun onChanged(value: Int?) {
        //点击事件
        if (value == null) {
            return
        }
        when (value) {
            // With an empty list, code 2 changes neither the label nor any flag.
            2 -> if (activity.mAdapter.data.size != 0) {
                // The label reads "全选" when the next press should select everything, and it flips
                // to the other text after each toggle.
                if (activity.binding.selectAllText.text.toString() == "全选") {
                    //全部选中
                    activity.binding.selectAllText.text = "取消全选"
                    for (bean in activity.mAdapter.data) {
                        bean.selected = true
                    }
                } else {
                    activity.binding.selectAllText.text = "全选"
                    for (bean in activity.mAdapter.data) {
                        bean.selected = false
                    }
                }
                activity.mAdapter.notifyDataSetChanged()
            }
            3 -> {
                //删除
                val historyBeans = activity.mAdapter.data
                // Selected items go to DownloadDeleteConfirmListener, so nothing is deleted until the
                // dialog is confirmed.
                val chooses = ArrayList<DownloadHistoryBean>()
                for (i in historyBeans) {
                    if (i.selected) {
                        chooses.add(i)
                    }
                }
                // With nothing selected, only a toast asks the user to choose items.
                if (!chooses.isEmpty()) {
                    //提示
                    TipDialog(activity.context)
                        .showTip("确认删除吗？", DownloadDeleteConfirmListener(activity, chooses))
                } else {
                    AppUtils.showToast(activity, "请选择要删除的内容")
                }
            }
            // Leaving edit mode clears every flag and resets the label, so the next long press
            // starts with nothing selected.
            4 -> {
                activity.binding.editBar.visibility = View.GONE
                for (bean in activity.mAdapter.data) {
                    bean.selected = false
                }
                activity.binding.selectAllText.text = "全选"
                activity.mAdapter.editMode = false
                activity.mAdapter.notifyDataSetChanged()
            }
        }
    }
}
