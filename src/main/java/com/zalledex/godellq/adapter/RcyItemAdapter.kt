/*
 * Binds a folder's saved pages to title and URL rows. Taps and long presses go to listener objects
 * that receive this adapter.
 */
package com.zalledex.godellq.adapter

import android.app.Activity
import app.adapter.listeners.RcyItemClickListener
import app.adapter.listeners.RcyItemLongClickListener
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.room.entity.CollectionStarBean

/** The pages inside one folder. */
class RcyItemAdapter(val context: Activity) :
    BaseQuickAdapter<CollectionStarBean, BaseViewHolder>(R.layout.item_collect_star) {
    /**
     * Set in init, so every instance gets both listeners, including the nested ones that
     * FileChooseAdapter creates on each bind.
     */
    init {
        onItemClickListener = RcyItemClickListener(this)
        onItemLongClickListener = RcyItemLongClickListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: CollectionStarBean) {
        holder.setText(R.id.collect_title, item.title).setText(R.id.collect_url, item.url)
    }
}
