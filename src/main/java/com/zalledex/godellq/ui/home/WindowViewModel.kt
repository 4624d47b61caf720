package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.home.listeners.WindowFinishCall
import app.ui.home.listeners.WindowInitCall
import app.ui.home.listeners.WindowStateThreeAction
import app.ui.home.listeners.WindowStateTwoAction
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand

class WindowViewModel(application: Application) : BaseViewModel(application) {
    /** 1 new window, 2 back, 3 close all (asks first), 4 done. */
    val clickEvent = MutableLiveData<Int>()
    val stateLiveData get() = clickEvent
    val newCommand = BindingCommand<Any?>(WindowInitCall(this))
    val backCommand = BindingCommand<Any?>(WindowStateTwoAction(this))
    val clearCommand = BindingCommand<Any?>(WindowStateThreeAction(this))
    val doneCommand = BindingCommand<Any?>(WindowFinishCall(this))
}
