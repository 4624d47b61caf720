/*
 * Lists the open windows as cards through CardAdapter, which starts with the "index" extra (0 if
 * absent) as the selected card. Card taps go to WindowCardListener, and the view model's
 * clickEvent goes to WindowActionObserver, with code 4 also finishing the screen.
 */
package com.zalledex.godellq.ui.home

import app.ui.home.listeners.WindowActionObserver
import app.ui.home.listeners.WindowCardListener
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.adapter.CardAdapter
import com.zalledex.godellq.databinding.ActivityWindowBinding

/**
 * The open windows as cards (extra "index": the shown window). MainActivity carries out each
 * choice through the FirstBean events.
 */
class WindowActivity : MvvmActivity() {
    override fun getBindingVariable() = 14
    override fun getLayoutId() = R.layout.activity_window
    override fun initViewModel(): BaseViewModel = createViewModel(WindowViewModel::class.java)

    val context get() = this
    /** The shown window's index, kept by the adapter for its mark. */
    var selectedPosition
        get() = mAdapter.selected
        set(value) { mAdapter.selected = value }
    lateinit var mAdapter: CardAdapter

    override fun initView() {
        mAdapter = CardAdapter(WindowCardListener(this), intent.getIntExtra("index", 0))
        (mViewDataBinding as ActivityWindowBinding).cardList.adapter = mAdapter
    }

    override fun initObservers() {
        val vm = mViewModel as WindowViewModel
        vm.clickEvent.observe(this, WindowActionObserver(this))
        // A separate observer, so code 4 closes the screen no matter what WindowActionObserver
        // does with it.
        vm.clickEvent.observe(this) { if (it == 4) finish() }
    }
}
