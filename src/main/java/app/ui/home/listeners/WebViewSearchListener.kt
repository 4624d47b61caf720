/*
 * Turns the search key on the URL input into a page load. The trimmed text becomes a URL and is
 * shown in the URL label, which replaces the input. The web view then loads it, but only while the
 * fragment is attached. Empty input changes nothing but still consumes the key.
 */
package app.ui.home.listeners

import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.widget.TextView
import com.zalledex.godellq.ui.home.WebViewFragment
import java.util.regex.Pattern

class WebViewSearchListener(val fragment: WebViewFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            var url = fragment.binding.urlInput.text.toString().trim()
            // For example, "example.com" matches the domain pattern and gets the https scheme
            // added, while "hello world" fails it and becomes an encoded search query.
            if (!TextUtils.isEmpty(url)) {
                // 像域名的输入补全协议，否则交给搜索引擎
                if (!URLUtil.isValidUrl(url)) url =
                    if (Pattern.compile("^[A-Za-z]+([A-Za-z0-9]*\\.[A-Za-z0-9]+)+$").matcher(url).matches()) "https://$url"
                    else "https://m.baidu.com/s?word=${Uri.encode(url)}"
                fragment.binding.urlText.text = url
                fragment.binding.urlInput.visibility = View.GONE
                fragment.binding.urlText.visibility = View.VISIBLE
                if (fragment.isAdded && fragment.context != null && !TextUtils.isEmpty(url)) {
                    fragment.binding.webView.loadUrl(url)
                }
            }
            return true
        }
        // Other IME actions return false, so default handling still applies.
        return false
    }
}
