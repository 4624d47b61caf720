/*
 * A single shared object, so every observer sees the same openUrl stream.
 */
package app.bus

import androidx.lifecycle.MutableLiveData

/**
 * Events between screens: openUrl asks MainActivity to open a page in the home window.
 */
object AppEventBus {
    @JvmField
    val openUrl = MutableLiveData<String>()
}
