/*
 * Turns clickEvent codes from the mine callbacks into actions on MineActivity. Code 1 opens
 * feedback, 2 and 3 open web pages with types 0 and 1, 4 opens privacy settings and 5 shows a
 * version toast.
 */
package app.ui.mine.listener

import android.content.Intent
import androidx.lifecycle.Observer
import app.util.AppUtils
import com.zalledex.godellq.ui.WebViewActivity
import com.zalledex.godellq.ui.mine.MineActivity
import com.zalledex.godellq.ui.mine.SuggestionActivity
import com.zalledex.godellq.ui.sdkInfo.SecretSettingActivity

/**
 * Describe: MineActivity监听器
 */

class MineActivityObserver(private val activity: MineActivity) : Observer<Int?> {
    override fun onChanged(type: Int?) {
        // Null and unknown codes fall through and do nothing.
        when (type) {
            1 -> activity.startActivity(Intent(activity, SuggestionActivity::class.java))
            2 -> WebViewActivity.launcher(activity, 0)
            3 -> WebViewActivity.launcher(activity, 1)
            4 -> activity.startActivity(Intent(activity, SecretSettingActivity::class.java)) //隐私设置
            5 -> AppUtils.showToast(activity, "当前已是最新版本")
        }
    }
}
