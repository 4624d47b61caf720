/*
 * Loads folders and saved pages together on an IO coroutine, then hands both lists to
 * CollectionRefreshTask on the main thread. The adapter is attached to the list view, and the view
 * model's click events go to CreateFolderObserver with this activity.
 */
package com.zalledex.godellq.ui.home

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.home.listeners.CollectionRefreshTask
import app.ui.home.listeners.CreateFolderObserver
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.adapter.FileChooseAdapter
import com.zalledex.godellq.bean.FileAdapterBean
import com.zalledex.godellq.databinding.ActivityCollectionBinding
import com.zalledex.godellq.room.MyRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The saved pages: folders first, each with its pages, then the pages in no folder.
 */
class CollectionActivity : MvvmActivity() {
    val context get() = this
    /**
     * One list, reachable as both fileList and list.
     */
    val fileList = ArrayList<FileAdapterBean>()
    val list get() = fileList
    val mAdapter = FileChooseAdapter(this)
    val binding get() = mViewDataBinding as ActivityCollectionBinding

    override fun getBindingVariable() = 9

    override fun getLayoutId() = R.layout.activity_collection

    override fun initViewModel(): BaseViewModel = createViewModel(CollectionViewModel::class.java)

    override fun initView() {
        binding.collectList.layoutManager = LinearLayoutManager(this)
        binding.collectList.adapter = mAdapter
        mAdapter.attach(binding.collectList)
        binding.collectClose.setOnClickListener { finish() }
    }

    override fun initObservers() {
        (mViewModel as CollectionViewModel).clickEvent.observe(this, CreateFolderObserver(this))
        // The first load starts only after the observer is registered.
        getList()
    }

    fun getList() {
        lifecycleScope.launch(Dispatchers.IO) {
            val db = MyRoomDatabase.getInstance()
            val folders = db.getFolderDao().queryAll()
            val files = db.collectionDao().queryAll()
            // Both queries finish before the task runs, so it always gets a matching pair of
            // lists.
            runOnUiThread(CollectionRefreshTask(this@CollectionActivity, folders, files))
        }
    }

    /**
     * Another name for getList.
     */
    fun refresh() = getList()
}
