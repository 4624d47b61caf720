/*
 * Calls refresh() on the fragment for every emitted value, including null, and ignores the value
 * itself.
 */
package app.ui.home.listeners

import androidx.lifecycle.Observer
import com.zalledex.godellq.ui.home.WebViewFragment

/**
 * WebView更新观察者
 * 处理WebView更新事件
 */
class WebViewUpdateObserver(
    private val webViewFragment: WebViewFragment
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        webViewFragment.refresh()
    }
}
