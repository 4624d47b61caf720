/*
 * Shows the collections list, whose rows are either folders with a nested list of pages or single
 * pages, and lets a page be dragged onto a folder. attach must be called before dragging works: it
 * keeps the RecyclerView and installs an ItemTouchHelper driven by DragCallback. A long press on a
 * page's handle starts the drag. When the drag ends, drop finds the row under the dragged view's
 * centre, and moveToFolder runs the move on the IO dispatcher.
 */
package com.zalledex.godellq.adapter

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.listeners.FileChooseLongClickListener
import app.adapter.listeners.FolderExpandClickListener
import app.ui.home.listeners.CollectionItemClickListener
import app.ui.home.listeners.CollectionItemLongClickListener
import app.ui.home.listeners.FileMoveToFolder
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.bean.FileAdapterBean
import com.zalledex.godellq.ui.home.CollectionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The collections list. A row is a folder (fileType 1: name, its pages or an empty hint) or a
 * page (title, url, drag handle); a page dragged by its handle onto a folder moves into it.
 */
class FileChooseAdapter(val activity: CollectionActivity) :
    BaseQuickAdapter<FileAdapterBean, BaseViewHolder>(R.layout.item_collect_file, activity.fileList) {
    /**
     * Null until attach runs, so the handle listeners cannot start a drag before then.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Remembers the holder being dragged, because the helper reports only null once the drag ends
     * and the drop still needs this row's view.
     */
    private var dragged: RecyclerView.ViewHolder? = null

    init {
        onItemClickListener = CollectionItemClickListener(activity)
        onItemLongClickListener = CollectionItemLongClickListener(activity)
    }

    fun attach(rv: RecyclerView) {
        recyclerView = rv
        itemTouchHelper = ItemTouchHelper(DragCallback()).also { it.attachToRecyclerView(rv) }
    }

    /** Moves the page at [from] into the folder at [to]; anything else is ignored. */
    fun moveToFolder(from: Int, to: Int) {
        val page = data.getOrNull(from)
        val folder = data.getOrNull(to)
        // Only a page (type 0) dropped on a folder (type 1) moves. An out-of-range position gives
        // null here and nothing happens.
        if (page?.fileType == 0 && folder?.fileType == 1) {
            activity.lifecycleScope.launch(Dispatchers.IO) { FileMoveToFolder(page, folder, activity).move() }
        }
    }

    /** The row under the centre of the dropped view, where the drag left it. */
    private fun drop(view: View) {
        val rv = recyclerView ?: return
        // Because rows never reorder, the drag shows only in translationY. For example, top 300,
        // translation 200 and height 100 give a centre of 550.
        val y = view.top + view.translationY + view.height / 2
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            // The dragged view itself is skipped. The range is half-open, so a y exactly on a
            // border belongs to the lower row.
            if (child != view && y >= child.top && y < child.bottom) {
                moveToFolder(rv.getChildAdapterPosition(view), rv.getChildAdapterPosition(child))
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: FileAdapterBean) {
        val folder = item.fileType == 1
        holder.setVisible(R.id.collect_folder_bar, folder).setVisible(R.id.collect_page_bar, !folder)
            .setVisible(R.id.tv_empty, folder && item.folderFileList.isEmpty())
            .setVisible(R.id.rv_folder, folder && item.folderFileList.isNotEmpty())
        if (folder) {
            val arrow = holder.getView<ImageView>(R.id.collect_arrow)
            // Resets the arrow of a recycled row, which an expanded folder may have left rotated.
            arrow.rotation = 0F
            holder.setText(R.id.collect_folder_name, item.folderBean.name)
            val bar = holder.getView<View>(R.id.collect_folder_bar)
            bar.setOnClickListener(FolderExpandClickListener(arrow, holder, item))
            // A long press on the folder bar is passed to the row's own long press, so the
            // adapter's long-click listener also handles folders.
            bar.setOnLongClickListener { holder.itemView.performLongClick() }
            val rv = holder.getView<RecyclerView>(R.id.rv_folder)
            // The layout manager is set only the first time, since a recycled row's inner list
            // already has one.
            if (rv.layoutManager == null) rv.layoutManager = LinearLayoutManager(activity)
            // A new inner adapter is built on every bind, showing the folder's own page list
            // directly.
            rv.adapter = RcyItemAdapter(activity).also { it.setNewData(item.folderFileList) }
        } else {
            holder.setText(R.id.collect_title, item.collectionStarBean.title)
                .setText(R.id.collect_url, item.collectionStarBean.url)
            // Only the handle starts a drag, so a long press elsewhere on a page row still reaches
            // the item long-click listener.
            holder.getView<View>(R.id.collect_drag).setOnLongClickListener(FileChooseLongClickListener(this, holder))
        }
    }

    /** Drag only, started from the handle; rows never reorder, the drop decides the folder. */
    private inner class DragCallback : ItemTouchHelper.Callback() {
        /**
         * Vertical drags only, and no swipe directions, so rows can never be swiped away.
         */
        override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder) =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        /**
         * Turned off so that a long press anywhere on a row does not start a drag.
         */
        override fun isLongPressDragEnabled() = false

        /**
         * Returning false keeps every row in its place, which leaves drop to decide where the page
         * lands.
         */
        override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(vh: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(vh, actionState)
            // A null holder means the drag has ended. The previously dragged row is dropped before
            // dragged is cleared, and the order matters because clearing first would lose it.
            if (vh == null) dragged?.let { drop(it.itemView) }
            dragged = vh
        }
    }
}
