/*
 * Binds book records to text tiles on the bookshelf grid. Each book gets a cover colour chosen
 * from its name, and when withAddTile is set the final record is styled as the add tile instead.
 */
package com.zalledex.godellq.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.room.entity.BookRecord

/**
 * The bookshelf: a coloured cover tile per book. With withAddTile the last item (an empty record)
 * is the "+ 添加" tile.
 */
class BookListAdapter(val activity: FragmentActivity, val withAddTile: Boolean) :
    BaseQuickAdapter<BookRecord, BaseViewHolder>(R.layout.item_book_tile) {

    override fun convert(holder: BaseViewHolder, item: BookRecord) {
        // The identity check matches only the exact last object in data, so another record that
        // merely equals it still shows as a book.
        val addTile = withAddTile && item === data.lastOrNull()
        val tile = holder.getView<TextView>(R.id.tv_book_name)
        tile.text = if (addTile) "+ 添加" else item.name
        tile.setTextColor(if (addTile) ContextCompat.getColor(activity, R.color.colorText) else 0xFFFFFFFF.toInt())
        // mod, unlike %, never returns a negative index, so the same name always gets the same
        // colour: a hash of -7 gives -7 mod 6 = 5, where -7 % 6 would be -1.
        tile.setBackgroundColor(if (addTile) ContextCompat.getColor(activity, R.color.colorLine)
            else COVERS[item.name.hashCode().mod(COVERS.size)])
    }

    companion object {
        private val COVERS = intArrayOf(0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF6C00.toInt(),
            0xFF8D6E63.toInt(), 0xFFAB47BC.toInt(), 0xFF42A5F5.toInt())
    }
}
