/*
 * Each command is created once, around an action that receives this view model. stateLiveData
 * starts without a value, so its observer is called only after something sets it.
 */
package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand
import app.ui.home.listeners.AddPlanStartTimeAction
import app.ui.home.listeners.AddPlanEndTimeAction
import app.ui.home.listeners.AddPlanSaveAction

/** Observed by AddDayPlanActivity through DayPlanStatusObserver: 1 start time, 2 end time, 3 save. */
class AddPlanViewModel(application: Application) : BaseViewModel(application) {
    val stateLiveData = MutableLiveData<Int>()
    val startTimeCommand = BindingCommand<Any?>(AddPlanStartTimeAction(this))
    val endTimeCommand = BindingCommand<Any?>(AddPlanEndTimeAction(this))
    val saveCommand = BindingCommand<Any?>(AddPlanSaveAction(this))
}
