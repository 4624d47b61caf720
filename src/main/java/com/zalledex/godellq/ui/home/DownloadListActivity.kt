/*
 * FileDownloader reports each download through the listener, which edits HomeState.downloads on
 * the main thread. DownloadListObserver watches that state, and downloadAdapter draws the active
 * items. A finished file is written to the history by DownloadHistoryAdder on IO. getList reads
 * the history from DownloadDao into mAdapter, whose taps and long presses go to listeners built
 * with this activity and that adapter.
 */
package com.zalledex.godellq.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import app.download.FileDownloader
import app.home.config.HomeState
import app.ui.home.listeners.DownloadActionObserver
import app.ui.home.listeners.DownloadHistoryAdder
import app.ui.home.listeners.DownloadItemClickListener
import app.ui.home.listeners.DownloadListObserver
import app.ui.home.listeners.DownloadLongClickListener
import app.ui.home.listeners.DownloadRemoveClickListener
import app.util.AppUtils
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseViewHolder
import com.zalledex.godellq.bean.DownloadBean
import com.zalledex.godellq.databinding.ActivityDownloadListBinding
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.DownloadHistoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The downloads screen: running downloads (HomeState.downloads) and the download history. Started
 * with the String extra "url", it downloads that file.
 */
class DownloadListActivity : MvvmActivity() {
    val context get() = this
    val binding get() = mViewDataBinding as ActivityDownloadListBinding

    val downloadAdapter = object : BaseQuickAdapter<DownloadBean, BaseViewHolder>(R.layout.item_download_active) {
        override fun convert(holder: BaseViewHolder, item: DownloadBean) {
            // The progress text is the percent value, such as "42%".
            holder.setText(R.id.file_name, item.fileName).setText(R.id.progress_text, "${item.progress}%")
            holder.getView<View>(R.id.remove_button).setOnClickListener(DownloadRemoveClickListener(item))
        }
    }

    val mAdapter = DownHisAdapter().apply {
        onItemClickListener = DownloadItemClickListener(this@DownloadListActivity, this)
        onItemLongClickListener = DownloadLongClickListener(this@DownloadListActivity, this)
    }

    class DownHisAdapter : BaseQuickAdapter<DownloadHistoryBean, BaseViewHolder>(R.layout.item_download_history) {
        /**
         * Check marks show only while this is true; convert reads it on each bind, so the list
         * must be rebound after it changes.
         */
        var editMode = false

        override fun convert(holder: BaseViewHolder, item: DownloadHistoryBean) {
            holder.setText(R.id.file_name, item.fileName)
                .setText(R.id.size_text, Formatter.formatFileSize(holder.itemView.context, item.size))
                .setVisible(R.id.select_mark, editMode)
            // selected is not stored, so the marks are lost whenever the history is reloaded.
            holder.getView<CheckBox>(R.id.select_mark).isChecked = item.selected
        }
    }

    /** Keeps HomeState.downloads up to date; each change runs on the main thread. */
    private val listener = object : FileDownloader.DownloadListener2 {
        // A second start of the same URL adds a second entry; progress updates only the first
        // match, and removal drops all of them. A URL without a known name gets an empty file
        // name.
        override fun onStart(url: String) = update { it.add(DownloadBean(url, FileDownloader.fileNames[url] ?: "")) }

        override fun onProgress(url: String, progress: Int, currentBytes: Long, totalBytes: Long, currentSpeedBps: String) =
            update { list ->
                list.find { it.url == url }?.let {
                    it.progress = progress
                    it.done = currentBytes
                    // While totalBytes is not yet known, the bytes read stand in: a total of 0
                    // with 5000 read gives a size of 5000.
                    it.size = maxOf(totalBytes, currentBytes)
                }
            }

        override fun onComplete(url: String, file: File) {
            val bean = DownloadBean(url, file.name).apply { size = file.length() }
            update { list -> list.removeAll { it.url == url } }
            runOnUiThread { AppUtils.showToast(context, "下载完成: ${file.name}") }
            // The history write runs on its own IO scope, not tied to this screen, so it still
            // happens if the screen closes.
            CoroutineScope(Dispatchers.IO).launch { DownloadHistoryAdder(bean, context).add() }
        }

        override fun onError(url: String, error: Throwable) {
            update { list -> list.removeAll { it.url == url } }
            runOnUiThread { AppUtils.showToast(context, "下载失败") }
        }

        override fun onCancel(url: String) = update { list -> list.removeAll { it.url == url } }
    }

    /**
     * Callbacks can arrive on other threads, so the edits run on the UI thread one at a time. The
     * block edits the stored list in place, or a new list when none is set, and the list is posted
     * again so observers see the change.
     */
    private fun update(block: (ArrayList<DownloadBean>) -> Unit) = runOnUiThread {
        val list = HomeState.downloads.value ?: ArrayList()
        block(list)
        HomeState.downloads.postValue(list)
    }

    override fun getBindingVariable(): Int = 11

    override fun getLayoutId(): Int = R.layout.activity_download_list

    override fun initViewModel(): BaseViewModel = createViewModel(DownloadViewModel::class.java)

    override fun initView() {
        binding.downloadList.adapter = downloadAdapter
        binding.historyList.adapter = mAdapter
    }

    override fun initObservers() {
        HomeState.downloads.observe(this, DownloadListObserver(this))
        (mViewModel as DownloadViewModel).stateLiveData.observe(this, DownloadActionObserver(this))
        getList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start downloads, so recreating the screen does not fetch the file again.
        if (savedInstanceState == null) startDownload(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new one.
        setIntent(intent)
        // Each new intent with a url starts another download, even on a screen that is already
        // open.
        startDownload(intent)
    }

    private fun startDownload(intent: Intent?) {
        // A null intent or one without a url extra starts nothing.
        intent?.getStringExtra("url")?.let { FileDownloader.download(it, listener) }
    }

    fun getList() {
        lifecycleScope.launch(Dispatchers.IO) {
            val list = MyRoomDatabase.getInstance().getDownloadDao().queryAll()
            // The adapter gets the newest-first list on the main thread.
            withContext(Dispatchers.Main) { mAdapter.setNewData(list) }
        }
    }
}
