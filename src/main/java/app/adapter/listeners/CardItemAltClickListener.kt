/*
 * Forwards a tap on a card's alternate control to the card adapter's item listener as an alternate
 * click, identified by the holder's current layout position.
 */
package app.adapter.listeners

import android.view.View
import com.zalledex.godellq.adapter.CardAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder

class CardItemAltClickListener(
    val adapter: CardAdapter,
    val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The position is read at click time, not bind time, so it matches the row's current place
        // in the list.
        adapter.itemListener.onItemAltClick(holder.layoutPosition)
    }
}
