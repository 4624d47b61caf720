/*
 * When a history row is tapped, posts that record's url to HomeState.lastUrl and closes the
 * history screen. postValue hands the value to observers on the main thread later, so they may
 * receive it after finish.
 */
package app.ui.home.listeners

import android.view.View
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.ui.home.HistoryActivity
import app.home.config.HomeState

class HistoryItemClickListener(private val activity: HistoryActivity) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        HomeState.lastUrl.postValue((adapter.data[position] as RecordEntity).url)
        activity.finish()
    }
}
