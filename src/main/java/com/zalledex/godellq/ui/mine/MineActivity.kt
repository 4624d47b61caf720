package com.zalledex.godellq.ui.mine

import app.ui.mine.listener.MineActivityCopyListener
import app.ui.mine.listener.MineActivityObserver
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.databinding.FragmentMineBinding

/** The "mine" page as a screen of its own, opened from the menu. */
class MineActivity : MvvmActivity() {
    override fun p(): Int = 12

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun q(): BaseViewModel = r(MineViewModel::class.java)

    val binding get() = A as FragmentMineBinding

    override fun initView() {
        binding.tvClose.setOnClickListener { finish() }
        binding.llContact.setOnClickListener(MineActivityCopyListener(this,
            binding.tvContactNumber.text.toString(), binding.tvContactLabel.text.toString()))
    }

    override fun l() {
        (B as MineViewModel).clickEvent.observe(this, MineActivityObserver(this))
    }
}
