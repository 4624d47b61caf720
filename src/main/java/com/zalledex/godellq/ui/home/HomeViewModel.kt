/*
 * Exposes binding commands for the home screen's scan, menu, month picker, add-plan and almanac
 * controls, plus dayLiveData, the integer stream HomeFragment observes.
 */
package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand
import app.ui.home.listeners.HomeScanAction
import app.ui.home.listeners.HomeMenuAction
import app.ui.home.listeners.HomeMonthPickAction
import app.ui.home.listeners.AddDayPlanNavCall
import app.ui.home.listeners.HomeAlmanacAction

class HomeViewModel(application: Application) :
        BaseViewModel(application) {
    /**
     * Holds no value at first, so HomeActionObserver is called only after something sets it.
     */
    val dayLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Each command wraps a listener built with this view model, so its action can reach
     * dayLiveData.
     */
    val scanCommand = BindingCommand<Any?>(HomeScanAction(this))
    val menuCommand = BindingCommand<Any?>(HomeMenuAction(this))
    val monthPickCommand = BindingCommand<Any?>(HomeMonthPickAction(this))
    val addPlanCommand = BindingCommand<Any?>(AddDayPlanNavCall(this))
    val almanacCommand = BindingCommand<Any?>(HomeAlmanacAction(this))
}
