/*
 * Observes WebView state codes. A value of 2 reloads the fragment. A value of 3 shows the error
 * view and hides the title while the fragment is attached. Null and other values are ignored.
 */
package app.ui.home.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.zalledex.godellq.ui.home.WebViewFragment

/**
 * WebView进度观察者
 * 处理WebView加载进度变化
 */
class WebViewProgressObserver(
    private val webViewFragment: WebViewFragment
) : Observer<Any> {

    override fun onChanged(o: Any?) {
        // A non-Int value makes this cast throw. A null value matches neither branch.
        val which = o as Int?
        if (which == 2) {
            webViewFragment.reload()
        } else if (which == 3) {
            if (webViewFragment.isAdded() && webViewFragment.context != null) {
                webViewFragment.binding.errorView.setVisibility(View.VISIBLE)
                webViewFragment.binding.tvTitle.setVisibility(View.GONE)
            }
        }
    }
}
