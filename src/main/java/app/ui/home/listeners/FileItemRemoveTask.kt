/*
 * Removes one entry from the collection screen's fileList and redraws the whole adapter; it
 * touches views, so it belongs on the main thread.
 */
package app.ui.home.listeners

import com.zalledex.godellq.bean.FileAdapterBean
import com.zalledex.godellq.ui.home.CollectionActivity

/**
 * 收藏界面移除文件项并刷新列表
 */
class FileItemRemoveTask(private val activity: CollectionActivity, private val fileItem: FileAdapterBean) : Runnable {

    override fun run() {
        with(activity) {
            fileList.remove(fileItem)
            mAdapter.notifyDataSetChanged()
        }
    }
}
