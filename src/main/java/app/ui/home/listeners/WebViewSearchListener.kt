package app.ui.home.listeners

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zalledex.godellq.ui.home.WebViewFragment

class WebViewSearchListener(val fragment: WebViewFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is handled; other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val url = fragment.binding.urlInput.text.toString().trim()
            if (!TextUtils.isEmpty(url)) {
                fragment.binding.urlText.text = url
                fragment.binding.urlInput.visibility = View.GONE
                fragment.binding.urlText.visibility = View.VISIBLE
                // Loads only while the fragment is attached.
                if (fragment.isAdded && fragment.context != null && !TextUtils.isEmpty(url)) {
                    fragment.binding.webView.loadUrl(url)
                }
            }
            // The search key is consumed even when the trimmed input is blank.
            return true
        }
        return false
    }
}
