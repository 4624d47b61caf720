/*
 * Observes navigation commands for the fragment's WebView. A value of 1 goes back and 2 goes
 * forward, each only when the WebView's history allows it. Null and any other value do nothing.
 */
package app.ui.home.listeners

import androidx.lifecycle.Observer
import com.zalledex.godellq.ui.home.WebViewFragment

/**
 * WebView导航观察者
 * 处理前进后退操作
 */
class WebViewNavigationObserver(
    private val webViewFragment: WebViewFragment
) : Observer<Any> {

    override fun onChanged(o: Any?) {
        // The cast accepts null, but any non-Int value throws a ClassCastException.
        val which = o as Int?

        if (which != null && which == 1) {
            if (webViewFragment.binding.webView.canGoBack()) {
                webViewFragment.binding.webView.goBack()
            }
        } else if (which != null && which == 2) {
            if (webViewFragment.binding.webView.canGoForward()) {
                webViewFragment.binding.webView.goForward()
            }
        }
    }
}
