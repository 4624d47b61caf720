package com.svkj.basemvvm.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val uiChange = UIChangeLiveData()

    /**
     * Requests that the screen hosting this view model handles: "CLASS" names the activity to
     * start and "BUNDLE" (optional) its extras.
     */
    class UIChangeLiveData {
        val startActivityEvent = MutableLiveData<Map<String, Any>>()
    }
}
