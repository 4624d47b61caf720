/*
 * Shows the mine layout as a full screen whose close control finishes it. The contact row copies
 * its shown number and label through MineActivityCopyListener. Codes from the view model's
 * clickEvent go to MineActivityObserver.
 */
package com.zalledex.godellq.ui.mine

import app.ui.mine.listener.MineActivityCopyListener
import app.ui.mine.listener.MineActivityObserver
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.databinding.FragmentMineBinding

/** The "mine" page as a screen of its own, opened from the menu. */
class MineActivity : MvvmActivity() {
    override fun getBindingVariable(): Int = 12

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initViewModel(): BaseViewModel = createViewModel(MineViewModel::class.java)

    val binding get() = mViewDataBinding as FragmentMineBinding

    override fun initView() {
        binding.tvClose.setOnClickListener { finish() }
        // The number and label are read once, here, so later changes to those texts are not what
        // gets copied.
        binding.llContact.setOnClickListener(MineActivityCopyListener(this,
            binding.tvContactNumber.text.toString(), binding.tvContactLabel.text.toString()))
    }

    override fun initObservers() {
        (mViewModel as MineViewModel).clickEvent.observe(this, MineActivityObserver(this))
    }
}
