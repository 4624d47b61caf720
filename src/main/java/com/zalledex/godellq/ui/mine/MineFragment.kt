package com.zalledex.godellq.ui.mine

import android.view.View
import app.ui.mine.listener.MineFragmentCopyListener
import app.ui.mine.listener.MineFragmentObserver
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.zalledex.godellq.R
import com.zalledex.godellq.databinding.FragmentMineBinding

/** The "mine" tab of MainActivity. */
class MineFragment : MvvmFragment() {
    override fun m(): Int = 12

    override fun g(): Int = R.layout.fragment_mine

    override fun n(): BaseViewModel = o(MineViewModel::class.java)

    val binding get() = r as FragmentMineBinding

    override fun j(view: View) {
        binding.tvClose.visibility = View.GONE
        binding.llContact.setOnClickListener(MineFragmentCopyListener(this,
            binding.tvContactNumber.text.toString(), binding.tvContactLabel.text.toString()))
    }

    override fun i() {
        (s as MineViewModel).clickEvent.observe(this, MineFragmentObserver(this))
    }
}
