/*
 * Forwards a tap on a card row to the card adapter's item listener as a normal click, identified
 * by the holder's current layout position.
 */
package app.adapter.listeners

import android.view.View
import com.zalledex.godellq.adapter.CardAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder

class CardItemClickListener(
    val adapter: CardAdapter,
    val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.itemListener.onItemClick(holder.layoutPosition)
    }
}
