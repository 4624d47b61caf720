/*
 * Shows the almanac for one day, whose millisecond time arrives in the days intent extra.
 * initObservers reads that extra first, then observes dayLiveData with HuangliDateObserver and
 * calls updateDisplay. showDate and updateDisplay hand their listener objects to runOnUiThread, so
 * callers on any thread can use them.
 */
package com.zalledex.godellq.ui.home

import android.annotation.SuppressLint
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.databinding.ActivityHuangliBinding
import java.util.concurrent.ExecutorService
import app.ui.home.listeners.HuangliDateObserver
import app.ui.home.listeners.HuangliDataUpdater
import app.ui.home.listeners.HuangliDateLoader

class HuangliActivity : MvvmActivity() {
    override fun getBindingVariable(): Int {
        return 7
    }

    override fun getLayoutId(): Int {
        return 2131492904
    }

    /**
     * Millisecond time of the displayed day; 0 when the days extra is absent.
     */
    var days:Long = 0

    override fun initViewModel(): BaseViewModel {
        return createViewModel(HuangliViewModel::class.java)
    }

    override fun initView() {

    }

    override fun initObservers() {
        // Read before the observer is attached and before updateDisplay, so days is already set
        // when HuangliDateObserver and HuangliDateLoader first run.
        days = intent.getLongExtra("days",0)
        (mViewModel as HuangliViewModel).dayLiveData.observe(this, HuangliDateObserver(this))
        updateDisplay()
    }

    @SuppressLint("SetTextI18n")
    fun showDate(bean: ChineseDateBean?) {
        runOnUiThread(HuangliDataUpdater(bean,this));
    }

    @SuppressLint("SetTextI18n")
    fun updateDisplay() {
        runOnUiThread(HuangliDateLoader(this));
    }

    var executor: ExecutorService? = null
    /**
     * Delegates to executor, so reading or assigning either name uses the same field.
     */
    var mExecutorService: ExecutorService? by this::executor
    val binding get() = mViewDataBinding as ActivityHuangliBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
