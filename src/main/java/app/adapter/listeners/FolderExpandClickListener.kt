/*
 * Toggles a folder row between expanded and collapsed. The arrow's rotation is the only record of
 * the state, and each tap flips both what is shown and the rotation.
 */
package app.adapter.listeners

import android.view.View
import android.widget.ImageView
import com.hhjz.adlib.R
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.bean.FileAdapterBean

class FolderExpandClickListener(
    val arrow: ImageView,
    val holder: BaseViewHolder,
    val item: FileAdapterBean
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Rotation 0 means expanded: collapse by hiding both the empty hint and the list
        if (arrow.rotation == 0F) {
            holder.setVisible(R.id.tv_empty, false)
            holder.setVisible(R.id.rv_folder, false)
            arrow.rotation = -90F
        } else {
            // When expanding, exactly one view is shown. For example, an empty folderFileList
            // shows tv_empty and hides rv_folder, while three files do the reverse.
            holder.setVisible(R.id.tv_empty, item.folderFileList.isEmpty())
            holder.setVisible(R.id.rv_folder, !item.folderFileList.isEmpty())
            arrow.rotation = 0F
        }
    }
}
