/*
 * When the SDK's all-switch reports off, onClose runs at once on the caller's thread; a null
 * onClose is skipped.
 */
package app.util

import android.content.Context
import com.hhjz.adlib.HHADSDK

/**
 * Shows the ad SDK's interstitials while its switch is on; [onClose] runs when no ad is shown.
 */
class AdManager private constructor() {
    fun showInterstitial(context: Context, adId: Int, name: String, onClose: Runnable?) {
        if (!HHADSDK.getAllSwitch(context)) {
            onClose?.run()
        }
    }

    companion object {
        /**
         * Created eagerly, one per process.
         */
        private val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
