/*
 * Exposes one binding command per row of the mine page. The commands hold no logic of their own;
 * each wraps a callback object built with this view model.
 */
package com.zalledex.godellq.ui.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.mine.listener.AboutWebViewCallback
import app.ui.mine.listener.HelpWebViewCallback
import app.ui.mine.listener.LatestVersionCallback
import app.ui.mine.listener.SecretSettingCallback
import app.ui.mine.listener.SuggestionCallback
import com.svkj.basemvvm.base.BaseViewModel
import mvvm.binding.command.BindingCommand

/**
 * The "mine" rows: each command puts its code in clickEvent, which the screen's observer handles.
 */
class MineViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Observed by both MineActivity and MineFragment, each through its own observer class.
     */
    val clickEvent = MutableLiveData<Int>()
    /**
     * Each callback receives this view model, which is how it reaches clickEvent.
     */
    val suggestionCommand = BindingCommand<Any?>(SuggestionCallback(this))
    val helpCommand = BindingCommand<Any?>(HelpWebViewCallback(this))
    val aboutCommand = BindingCommand<Any?>(AboutWebViewCallback(this))
    val secretCommand = BindingCommand<Any?>(SecretSettingCallback(this))
    val versionCommand = BindingCommand<Any?>(LatestVersionCallback(this))
}
