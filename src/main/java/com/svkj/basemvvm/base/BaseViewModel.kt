/*
 * AndroidViewModel base that carries a navigation channel: a view model puts a map on
 * uiChange.startActivityEvent and the observing screen starts that activity.
 */
package com.svkj.basemvvm.base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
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

        companion object {
            /** Starts the activity that [params] of startActivityEvent name. */
            fun startActivity(context: Context, params: Map<String, Any>) {
                // A missing or non-Class CLASS value makes this cast throw.
                val intent = Intent(context, params["CLASS"] as Class<*>)
                (params["BUNDLE"] as? Bundle)?.let { intent.putExtras(it) }
                // A new activity is started on every event, so re-delivered values start it again.
                context.startActivity(intent)
            }
        }
    }
}
