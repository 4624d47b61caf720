/*
 * Maps the same clickEvent codes 1 to 5 as the activity observer to feedback, the two web pages,
 * privacy settings and a version toast. It uses the fragment's host activity as context.
 */
package app.ui.mine.listener

import android.content.Intent
import androidx.lifecycle.Observer
import app.util.AppUtils
import com.zalledex.godellq.ui.WebViewActivity
import com.zalledex.godellq.ui.mine.MineFragment
import com.zalledex.godellq.ui.mine.SuggestionActivity
import com.zalledex.godellq.ui.sdkInfo.SecretSettingActivity

/**
 * Describe: MineFragment事件监听器
 */
class MineFragmentObserver(private val fragment: MineFragment):Observer<Int?> {
    override fun onChanged(type: Int?) {
        // requireActivity throws IllegalStateException if the fragment is detached; null and
        // unknown codes do nothing.
        when (type) {
            1 -> fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    SuggestionActivity::class.java
                )
            )
            2 -> WebViewActivity.launcher(fragment.requireActivity(), 0)
            3 -> WebViewActivity.launcher(fragment.requireActivity(), 1)
            4 -> fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    SecretSettingActivity::class.java
                )
            ) //隐私设置
            // Uses baseActivity instead, so the toast is skipped when it is null.
            5 -> fragment.baseActivity?.let { AppUtils.showToast(it, "当前已是最新版本") }
        }
    }
}
