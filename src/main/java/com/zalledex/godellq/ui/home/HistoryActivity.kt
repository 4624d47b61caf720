/*
 * Lists the stored page records and lets the user search and delete them. initView attaches the
 * adapter, then initObservers wires the view model's state LiveData and the search box and loads
 * the rows through refreshList. refreshList queries Room on the IO dispatcher and swaps the rows
 * into list on the UI thread. list is the one backing collection behind every name used here.
 */
package com.zalledex.godellq.ui.home

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.home.listeners.HistoryRefreshRunnable
import app.ui.home.listeners.HistorySearchListener
import app.ui.home.listeners.HistoryStateObserver
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.adapter.RecordAdapter
import com.zalledex.godellq.databinding.ActivityHistoryBinding
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.RecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The visited pages, newest first, with search and an edit mode that deletes records.
 */
class HistoryActivity : MvvmActivity() {
    val binding get() = mViewDataBinding as ActivityHistoryBinding
    val list = ArrayList<RecordEntity>()
    /**
     * Both getters hand out the same ArrayList, so a change made through one is seen through all
     * three names.
     */
    val records get() = list
    val historyList get() = list
    val adapter = RecordAdapter(this)

    fun getHistoryAdapter() = adapter

    override fun getBindingVariable() = 10

    override fun getLayoutId() = R.layout.activity_history

    override fun initViewModel(): BaseViewModel = createViewModel(HistoryViewModel::class.java)

    override fun initView() {
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = adapter
    }

    override fun initObservers() {
        val state = (mViewModel as HistoryViewModel).state
        state.observe(this, HistoryStateObserver(this))
        // A second observer on the same LiveData: value 1 turns on edit mode here, and other
        // values do nothing in this lambda.
        state.observe(this) { if (it == 1) setEditMode(true) }
        binding.etSearch.setOnEditorActionListener(HistorySearchListener(this))
        refreshList()
    }

    /** Rows show their delete button only in edit mode. */
    fun setEditMode(on: Boolean) {
        adapter.editMode = on
        // Every row's delete button may change, so the whole list is rebound.
        adapter.notifyDataSetChanged()
    }

    fun refreshList() {
        lifecycleScope.launch(Dispatchers.IO) {
            val rows = MyRoomDatabase.getInstance().recordDao().queryAll()
            // list is cleared and refilled only on the UI thread, after the query has finished, so
            // it is never seen half replaced.
            runOnUiThread {
                list.clear()
                list.addAll(rows)
                HistoryRefreshRunnable(this@HistoryActivity).run()
            }
        }
    }
}
