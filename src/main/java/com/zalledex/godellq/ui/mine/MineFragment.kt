/*
 * Shows the mine layout as a tab, using the same layout and MineViewModel as MineActivity but with
 * the fragment's own copy listener and observer.
 */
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
    override fun getBindingVariable(): Int = 12

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initViewModel(): BaseViewModel = createViewModel(MineViewModel::class.java)

    val binding get() = mViewDataBinding as FragmentMineBinding

    override fun initView(view: View) {
        // A tab is not closed like a screen, so the close control is hidden.
        binding.tvClose.visibility = View.GONE
        // The contact texts are captured at this point, and later text changes are not seen by the
        // listener.
        binding.llContact.setOnClickListener(MineFragmentCopyListener(this,
            binding.tvContactNumber.text.toString(), binding.tvContactLabel.text.toString()))
    }

    override fun initObservers() {
        (mViewModel as MineViewModel).clickEvent.observe(this, MineFragmentObserver(this))
    }
}
