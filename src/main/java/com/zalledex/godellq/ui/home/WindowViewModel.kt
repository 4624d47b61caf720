/*
 * Turns the window screen's toolbar taps into codes in clickEvent; each command wraps an action
 * object built with this view model.
 */
package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.home.listeners.WindowDoneAction
import app.ui.home.listeners.WindowNewAction
import app.ui.home.listeners.WindowClearAction
import app.ui.home.listeners.WindowBackAction
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand

class WindowViewModel(application: Application) : BaseViewModel(application) {
    /** 1 new window, 2 back, 3 close all (asks first), 4 done. */
    val clickEvent = MutableLiveData<Int>()
    /**
     * The same LiveData as clickEvent under a second name, not a separate stream.
     */
    val stateLiveData get() = clickEvent
    val newCommand = BindingCommand<Any?>(WindowNewAction(this))
    val backCommand = BindingCommand<Any?>(WindowBackAction(this))
    val clearCommand = BindingCommand<Any?>(WindowClearAction(this))
    val doneCommand = BindingCommand<Any?>(WindowDoneAction(this))
}
