/*
 * Turns the web page's toolbar taps into integer events. Back, forward and reload set their codes
 * directly, while home goes through WebViewHomeAction.
 */
package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.home.listeners.WebViewHomeAction
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.ActionCallback
import mvvm.binding.command.BindingCommand

class WebViewViewModel(application: Application) : BaseViewModel(application) {
    /** 1 back, 2 forward, 3 close the page. */
    val clickEvent = MutableLiveData<Int>()
    /** 2 reload, 3 the page failed. */
    val stateLiveData = MutableLiveData<Int>()
    /**
     * setValue notifies observers even when the value is unchanged, so repeated taps each act.
     */
    val backCommand = BindingCommand<Any?>(ActionCallback { clickEvent.value = 1 })
    val forwardCommand = BindingCommand<Any?>(ActionCallback { clickEvent.value = 2 })
    val homeCommand = BindingCommand<Any?>(WebViewHomeAction(this))
    val reloadCommand = BindingCommand<Any?>(ActionCallback { stateLiveData.value = 2 })
}
