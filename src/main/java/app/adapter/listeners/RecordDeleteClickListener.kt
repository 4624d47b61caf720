/*
 * Deletes a record row as soon as its delete control is tapped, with no confirmation step, by
 * launching the database work on the IO dispatcher.
 */
package app.adapter.listeners

import android.view.View
import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.adapter.RecordAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordDeleteClickListener(
    val bean: RecordEntity,
    val adapter: RecordAdapter,
    val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A fresh scope means the delete continues even if the screen closes before it finishes.
        CoroutineScope(Dispatchers.IO).launch { RecordDeleteCoroutine(bean, adapter, holder) }
    }
}
