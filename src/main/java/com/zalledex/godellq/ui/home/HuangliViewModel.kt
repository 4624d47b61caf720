/*
 * Supplies previous-day, next-day and close commands for the almanac screen, plus dayLiveData,
 * which HuangliActivity observes through HuangliDateObserver.
 */
package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand
import app.ui.home.listeners.HuangliPrevDayAction
import app.ui.home.listeners.HuangliCloseAction
import app.ui.home.listeners.HuangliNextDayAction

class HuangliViewModel(application: Application) :
        BaseViewModel(application) {
    /**
     * Holds no value at first, so HuangliDateObserver is called only after something sets it.
     */
    val dayLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Each command wraps a listener that holds this view model.
     */
    val prevDayCommand = BindingCommand<Any?>(HuangliPrevDayAction(this))
    val nextDayCommand = BindingCommand<Any?>(HuangliNextDayAction(this))
    val closeCommand = BindingCommand<Any?>(HuangliCloseAction(this))
}
