/*
 * On confirm, builds FileChooseDeleteCoroutine with the adapter and row position inside a new
 * coroutine on a fresh IO-dispatcher scope, which is not tied to any lifecycle.
 */
package app.adapter.listeners

import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.dialog.TipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileChooseDeleteConfirmListener(
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
) : TipDialog.OnConfirmListener {
    override fun onConfirm() {
        CoroutineScope(Dispatchers.IO).launch { FileChooseDeleteCoroutine(adapter, position) }
    }
}
