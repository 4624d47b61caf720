/*
 * Lists the open browser windows as cards, with an extra first card for opening a new window. Taps
 * on a card and on its delete button go through listener objects built with this adapter and the
 * holder. Titles come from each window's HomeFragment in the shared MainActivity.windowList.
 */
package com.zalledex.godellq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.listeners.CardItemAltClickListener
import app.adapter.listeners.CardItemClickListener
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.home.HomeFragment

/**
 * The window cards: position 0 opens a new window, position i shows window i - 1 of
 * MainActivity.windowList, the one at [selected] marked.
 */
class CardAdapter(val itemListener: OnCardListener, var selected: Int) : RecyclerView.Adapter<BaseViewHolder>() {
    interface OnCardListener {
        fun onCardClick(position: Int)
        fun onCardDelete(position: Int)
        /**
         * These defaults forward the generic item callbacks to the card-specific ones, so an
         * implementer supplies only onCardClick and onCardDelete.
         */
        fun onItemClick(position: Int) = onCardClick(position)
        fun onItemAltClick(position: Int) = onCardDelete(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_window_card, parent, false))
        holder.itemView.setOnClickListener(CardItemClickListener(this, holder))
        holder.getView<android.view.View>(R.id.card_delete).setOnClickListener(CardItemAltClickListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The new-window card at position 0 never shows a delete button.
        holder.setVisible(R.id.card_delete, position > 0)
        if (position == 0) {
            holder.setText(R.id.card_title, "+ 新窗口")
        } else {
            // Card positions run one ahead of windowList indices. The cast requires every window
            // to hold a HomeFragment, and a window with no web page is titled 首页.
            val home = MainActivity.windowList[position - 1].fragment as HomeFragment
            val title = home.webViewFragment?.title ?: "首页"
            holder.setText(R.id.card_title, "窗口$position  $title" + if (position - 1 == selected) "（当前）" else "")
        }
    }

    /**
     * One card per window plus the new-window card, so 2 windows give 3 cards.
     */
    override fun getItemCount() = MainActivity.windowList.size + 1
}
