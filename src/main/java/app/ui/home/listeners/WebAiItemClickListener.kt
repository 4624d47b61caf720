/*
 * When an AI entry is tapped, asks AdManager to show an interstitial, then posts the entry's URL
 * to HomeState.lastUrl for its observers.
 */
package app.ui.home.listeners

import android.view.View
import app.util.AdManager
import app.home.config.HomeState
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.bean.WebAiBean
import com.zalledex.godellq.ui.home.HomeFragment

class WebAiItemClickListener(val fragment: HomeFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        AdManager.getInstance().showInterstitial(fragment.requireContext(), 6, "ai进入插屏", null)
        // The cast assumes every item in the adapter is a WebAiBean.
        val bean = baseAdapter.data[position] as WebAiBean
        HomeState.lastUrl.postValue(bean.url)

    }
}
