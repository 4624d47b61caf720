/*
 * Shared state for MainActivity's loading view; the activity observes loadingState and toggles the
 * view on each new value.
 */
package com.zalledex.godellq.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.svkj.basemvvm.base.BaseViewModel

class MainViewModel(application: Application) : BaseViewModel(application) {
    /** 0 shows the loading view, any other value hides it. */
    val loadingState = MutableLiveData<Int>()
}
