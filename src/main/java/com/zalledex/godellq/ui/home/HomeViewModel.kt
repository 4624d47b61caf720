package com.zalledex.godellq.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand as b
import app.ui.home.listeners.HomeStateCall
import app.ui.home.listeners.HomeStateTwoAction
import app.ui.home.listeners.HomeStateThreeAction
import app.ui.home.listeners.AddDayPlanNavCall
import app.ui.home.listeners.HomeStateFourAction

class HomeViewModel(application: Application) :
        BaseViewModel(application) {
    /**
     * Observed by HomeFragment through HomeActionObserver.
     */
    val dayLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Each loader wraps a listener built with this view model, so its action can reach
     * dayLiveData.
     */
    val lunarDateLoader: b<Any?> = b<Any?>(HomeStateCall(this))
    val planListLoader: b<Any?> = b<Any?>(HomeStateTwoAction(this))
    val bookLoader: b<Any?> = b<Any?>(HomeStateThreeAction(this))
    val weatherLoader: b<Any?> = b<Any?>(AddDayPlanNavCall(this))
    val searchLoader: b<Any?> = b<Any?>(HomeStateFourAction(this))
}
