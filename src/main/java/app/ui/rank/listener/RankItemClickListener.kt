/*
 * On a rank item click, sets the main view model's loadingState to 0 and runs OpenNovelBlock with
 * the item's URL on IO, in MainActivity's lifecycleScope.
 */
package app.ui.rank.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.download.CoroutineUtils
import app.ui.OpenNovelBlock
import kotlinx.coroutines.Dispatchers
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.bean.NovelRankBean
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.MainViewModel
import com.zalledex.godellq.ui.rank.RankFragment

/**
 * Describe: Rank点击事件
 */
class RankItemClickListener(private val fragment: RankFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Expects the host to be MainActivity and the item to be a NovelRankBean; either cast
        // throws otherwise.
        val mainActivity = fragment.requireActivity() as MainActivity
        val bean = adapter.data[position] as NovelRankBean
        val detailUrl: String = bean.url
        (mainActivity.viewModel as MainViewModel).loadingState.postValue(0)
        CoroutineUtils.launch(mainActivity.lifecycleScope, Dispatchers.IO, block = OpenNovelBlock(mainActivity, detailUrl))
    }
}
