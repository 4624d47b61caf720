/*
 * Handles a tap on a saved collection entry by publishing its URL to the home state and closing
 * the current screen.
 */
package app.adapter.listeners

import android.view.View
import app.home.config.HomeState
import com.zalledex.godellq.room.entity.CollectionStarBean
import com.zalledex.godellq.adapter.RcyItemAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter

class RcyItemClickListener(val adapter: RcyItemAdapter) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = quickAdapter.data[position] as CollectionStarBean
        // postValue delivers asynchronously on the main thread, so observers see the URL after
        // this screen begins finishing.
        HomeState.lastUrl.postValue(bean.url)
        // Calling finish here works because adapter.context is the hosting activity.
        adapter.context.finish()
    }
}
