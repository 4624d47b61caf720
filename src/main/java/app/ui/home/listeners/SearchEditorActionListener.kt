package app.ui.home.listeners

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.widget.TextView
import app.util.AdManager
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.HomeFragment
import com.zalledex.godellq.ui.home.WebViewFragment
import app.util.AppUtils
import java.util.regex.Pattern

/**
 * 搜索编辑器动作监听器
 * 处理搜索框的键盘事件
 */
class SearchEditorActionListener(
    private val homeFragment: HomeFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Both interstitials are requested before the input is read, so they are requested
            // even when the box is empty.
            AdManager.getInstance().showInterstitial(homeFragment.requireContext(), 7, "搜索插屏", null)
            AdManager.getInstance().showInterstitial(homeFragment.requireActivity(), 13, "搜索展示插屏", null)
            var url = homeFragment.binding.etSearch.text
                .toString()
            if (url.isEmpty()) {
                // The toast is shown only when baseActivity is non-null. Otherwise empty input is
                // ignored silently.
                val activity = homeFragment.baseActivity
                if (activity != null) {
                    AppUtils.showToast(
                        activity,
                        "请输入搜索内容"
                    )
                }
            } else {
                if (!URLUtil.isValidUrl(url)) {
                    // 像域名的输入补全协议，否则交给搜索引擎
                    if (Pattern.compile("^[A-Za-z]+([A-Za-z0-9]*\\.[A-Za-z0-9]+)+$")
                            .matcher(url)
                            .matches()
                    ) {
                        url = "https://$url"
                    } else {
                        url = "https://m.baidu.com/s?word=${Uri.encode(url)}"
                    }
                }
                homeFragment.binding.searchContainer.visibility = View.VISIBLE
                //搜索网络
                val webViewFragment = WebViewFragment()
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putInt("netType", 2)
                webViewFragment.arguments = bundle
                homeFragment.webViewFragment = webViewFragment
                val childFragmentManager = homeFragment.getChildFragmentManager()
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.fl_host_search,
                        homeFragment.webViewFragment!!
                    )
                    .commit()
            }
        }
        // Returning false leaves the editor action unconsumed, even when a search was started.
        return false
    }
}
