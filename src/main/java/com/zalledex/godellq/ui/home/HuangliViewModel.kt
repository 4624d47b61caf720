package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand as b
import app.ui.home.listeners.HuangliSuccessAction
import app.ui.home.listeners.HuangliFailedAction
import app.ui.home.listeners.HuangliLoadingAction

class HuangliViewModel(application: Application) :
        BaseViewModel(application) {
    /**
     * Observed by HuangliActivity through HuangliDateObserver.
     */
    val dayLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Each loader wraps a listener that holds this view model.
     */
    val lunarLoader: b<Any?> = b<Any?>(HuangliSuccessAction(this))
    val almanacLoader: b<Any?> = b<Any?>(HuangliLoadingAction(this))
    val fortuneLoader: b<Any?> = b<Any?>(HuangliFailedAction(this))
}
