/*
 * Binds WebAiBean entries to grid cells that show the entry's name and its icon, which must be a
 * drawable resource id.
 */
package com.zalledex.godellq.adapter

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.bean.WebAiBean

class WebAiAdapter(val activity: FragmentActivity) : BaseQuickAdapter<WebAiBean, BaseViewHolder>(R.layout.item_web_ai) {
    override fun convert(holder: BaseViewHolder, item: WebAiBean) {
        holder.setText(R.id.ai_name, item.name)
        holder.getView<ImageView>(R.id.ai_icon).setImageResource(item.icon)
    }
}
