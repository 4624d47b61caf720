/*
 * Backs the downloads screen's edit bar with three binding commands, each wrapping an action
 * object built with this view model, and an integer stateLiveData for the screen to observe.
 */
package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.home.listeners.DownloadDoneAction
import app.ui.home.listeners.DownloadDeleteAction
import app.ui.home.listeners.DownloadSelectAllAction
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand

/** Edit-bar actions of the downloads screen: 2 select all, 3 delete, 4 done. */
class DownloadViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts with no value, so its observers are not called until a code is set.
     */
    val stateLiveData = MutableLiveData<Int>()
    val selectAllCommand = BindingCommand<Any?>(DownloadSelectAllAction(this))
    val deleteCommand = BindingCommand<Any?>(DownloadDeleteAction(this))
    val doneCommand = BindingCommand<Any?>(DownloadDoneAction(this))
}
