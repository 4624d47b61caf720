/*
 * Binds history records to title and URL rows for the history screen. Taps go to the activity's
 * listener, and each delete button gets a listener holding the record, this adapter and the
 * holder.
 */
package com.zalledex.godellq.adapter

import android.view.View
import app.adapter.listeners.RecordDeleteClickListener
import app.ui.home.listeners.HistoryItemClickListener
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.ui.home.HistoryActivity

/** The history rows; their delete button shows in edit mode. */
class RecordAdapter(val activity: HistoryActivity) :
    BaseQuickAdapter<RecordEntity, BaseViewHolder>(R.layout.item_history) {
    /**
     * Read only at bind time, so a change shows only after the rows are rebound.
     */
    var editMode = false

    init {
        onItemClickListener = HistoryItemClickListener(activity)
    }

    override fun convert(holder: BaseViewHolder, item: RecordEntity) {
        holder.setText(R.id.history_title, item.title).setText(R.id.history_url, item.url)
            .setVisible(R.id.history_item_delete, editMode)
        holder.getView<View>(R.id.history_item_delete).setOnClickListener(RecordDeleteClickListener(item, this, holder))
    }

    /** A row deleted from search results leaves the whole history too. */
    override fun removeItem(position: Int) {
        // When the adapter shows a filtered list rather than activity.list itself, the record is
        // also taken out of activity.list. It is looked up first, because super removes it from
        // data.
        if (data !== activity.list) data.getOrNull(position)?.let { activity.list.remove(it) }
        super.removeItem(position)
    }
}
