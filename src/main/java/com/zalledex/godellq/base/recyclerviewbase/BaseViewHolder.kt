/*
 * Adds lookups by id on the row view, plus text and visibility setters that return the holder so
 * calls can be chained.
 */
package com.zalledex.godellq.base.recyclerviewbase

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun <T : View> getView(viewId: Int): T = itemView.findViewById(viewId)

    fun setText(viewId: Int, text: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = text
        return this
    }

    fun setVisible(viewId: Int, visible: Boolean): BaseViewHolder {
        // Hidden views use GONE, so they also give up their space in the layout.
        getView<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }
}
