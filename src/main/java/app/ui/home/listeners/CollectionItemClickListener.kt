/*
 * Handles taps in the collection list. An entry whose type is not 1 posts its starred URL on the
 * app-wide openUrl event and closes the collection screen. Type-1 entries are the folder rows
 * built by CollectionRefreshTask, and a tap on them does nothing here.
 */
package app.ui.home.listeners

import android.view.View
import app.bus.AppEventBus
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.bean.FileAdapterBean
import com.zalledex.godellq.ui.home.CollectionActivity

/**
 * 收藏项点击监听器
 */
class CollectionItemClickListener(
    private val activity: CollectionActivity
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // The adapter must be non-null and the item at the position must be a FileAdapterBean,
        // otherwise this line throws.
        val fileAdapterBean = adapter!!.data[i] as FileAdapterBean
        if (fileAdapterBean.fileType != 1) {
            AppEventBus.openUrl.postValue(fileAdapterBean.collectionStarBean.url)
            activity.finish()
        }
    }
}
