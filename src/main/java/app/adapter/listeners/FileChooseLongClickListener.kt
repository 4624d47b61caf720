/*
 * Starts a drag when a file-choose row is long-pressed, so rows can be reordered by touch.
 */
package app.adapter.listeners

import android.view.View
import com.zalledex.godellq.adapter.FileChooseAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder

class FileChooseLongClickListener(
    val adapter: FileChooseAdapter,
    val holder: BaseViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // If the adapter has no touch helper, no drag starts, but the press is still consumed by
        // returning true.
        adapter.itemTouchHelper?.startDrag(holder)
        return true
    }
}
