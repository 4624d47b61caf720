/*
 * Carries the collection screen's click events. newFolderCommand wraps a CollectionPopupCall built
 * with this view model, and CollectionActivity observes clickEvent through CreateFolderObserver.
 */
package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.home.listeners.CollectionPopupCall
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand

class CollectionViewModel(application: Application) : BaseViewModel(application) {
    /** 1 asks for the new-folder dialog. */
    val clickEvent = MutableLiveData<Int>()
    val newFolderCommand = BindingCommand<Any?>(CollectionPopupCall(this))
}
