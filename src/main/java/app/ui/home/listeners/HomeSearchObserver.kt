/*
 * Observes a search string and opens it as a page. For a non-empty value it shows the search
 * container and builds a new WebViewFragment with the string as its url and netType 2. It stores
 * that fragment on HomeFragment and puts it into fl_host_search, replacing any page already there.
 * Unlike SearchEditorActionListener, the string is used as given, with no scheme added and no
 * search query built.
 */
package app.ui.home.listeners

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.svkj.basemvvm.base.BaseFragment
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.HomeFragment
import com.zalledex.godellq.ui.home.WebViewFragment

/**
 * 首页搜索观察者
 * 收到链接后打开网页
 */
class HomeSearchObserver(
    private val homeFragment: HomeFragment
) : Observer<String> {

    override fun onChanged(s: String?) {
        Log.e(BaseFragment.TAG, "initListener: =====$s")
        // A null value throws here. An empty string returns before any view or fragment is
        // changed.
        if (s!!.isEmpty()) {
            return
        }
        homeFragment.binding.searchContainer.visibility = View.VISIBLE
        //搜索网络
        val webViewFragment = WebViewFragment()
        val bundle = Bundle()
        bundle.putString("url", s)
        bundle.putInt("netType", 2)
        webViewFragment.arguments = bundle
        homeFragment.webViewFragment = webViewFragment
        val childFragmentManager = homeFragment.getChildFragmentManager()
        // commit() schedules the replacement, so the new fragment is not yet in place when this
        // method returns.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fl_host_search,
                homeFragment.webViewFragment!!
            )
            .commit()
    }
}
