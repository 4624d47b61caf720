/*
 * Parses a JSON rank response into NovelResultBean, then either fills the fragment's adapter or
 * shows a toast about calling too often.
 */
package app.ui.rank.listener

import android.util.Log
import app.util.AppUtils
import com.svkj.basemvvm.base.BaseFragment
import com.zalledex.godellq.bean.NovelResultBean
import com.zalledex.godellq.ui.rank.RankFragment

/**
 * Describe: 获取小说排行榜信息回调
 */
class NovelRankResultCallback(private val fragment: RankFragment) : rx.functions.Action1<Any?> {
    override fun call(res: Any?) {
        // A null response returns early; a value that is not a String makes the cast throw
        // ClassCastException.
        val result = res as String? ?: return
        val bean: NovelResultBean = AppUtils.fromJson(result, NovelResultBean::class.java)
        Log.e(BaseFragment.TAG, "getNovelList: ${bean.code}")
        Log.e(BaseFragment.TAG, "getNovelList: $result")
        // Any code other than 200 is treated as too many calls, and the toast asks the user to
        // wait a minute.
        if (bean.code != 200) {
            fragment.baseActivity?.let { AppUtils.showToast(it, "调用频次过快，请间隔一分钟再试") }
        } else {
            // 最多显示前9条
            fragment.novelRankAdapter.setNewData(bean.data.subList(0, minOf(9, bean.data.size)))
        }
    }
}
