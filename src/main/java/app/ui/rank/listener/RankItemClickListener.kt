package app.ui.rank.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.download.CoroutineUtils
import app.ui.OpenNovelBlock
import c.a.m0_2
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.bean.NovelRankBean
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.MainViewModel
import com.zalledex.godellq.ui.rank.RankFragment

/**
 * Describe: Rank点击事件
 */
class RankItemClickListener(private val fragment: RankFragment) : BaseQuickAdapter.b {
    override fun a(adapter: BaseQuickAdapter<Any, *>, view: View?, position: Int) {
        val mainActivity = fragment.requireActivity() as MainActivity
        // The cast throws if the item at position is not a NovelRankBean.
        val bean = adapter.mData[position] as NovelRankBean
        val detailUrl: String = bean.url
        (mainActivity.viewModel as MainViewModel).loadingState.postValue(0)
        CoroutineUtils.launch(mainActivity.lifecycleScope, m0_2.b_3, block = OpenNovelBlock(mainActivity, detailUrl))
    }
}
