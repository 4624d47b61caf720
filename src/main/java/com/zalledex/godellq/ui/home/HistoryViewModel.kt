/*
 * Holds the history screen's mode as an integer LiveData, plus three binding commands that each
 * wrap an action built with this view model.
 */
package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.home.listeners.HistoryDoneAction
import app.ui.home.listeners.HistoryDeleteClickAction
import app.ui.home.listeners.HistoryEditAction
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand

class HistoryViewModel(application: Application) : BaseViewModel(application) {
    /** 1 edit mode, 2 the delete dialog, 3 leave edit mode. */
    val stateLiveData = MutableLiveData<Int>()
    /**
     * Alias of stateLiveData; HistoryActivity observes it under this name.
     */
    val state get() = stateLiveData
    val editCommand = BindingCommand<Any?>(HistoryEditAction(this))
    val deleteCommand = BindingCommand<Any?>(HistoryDeleteClickAction(this))
    val doneCommand = BindingCommand<Any?>(HistoryDoneAction(this))
}
