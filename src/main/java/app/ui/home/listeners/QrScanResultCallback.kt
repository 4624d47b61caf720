/*
 * Turns a scan result into a URL for the home page. Only RESULT_OK is handled, and missing, empty
 * or non-http text shows a toast. Text starting with http goes to HomeState.lastUrl.
 */
package app.ui.home.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zalledex.godellq.ui.home.HomeFragment
import app.home.config.HomeState
import app.util.AppUtils

/**
 * 首页扫码界面，结果处理回调类
 */
class QrScanResultCallback(private val fragment: HomeFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        with(fragment) {
            if (result.resultCode == Activity.RESULT_OK) {
                val codedContent: String? = result.data?.getStringExtra("codedContent")
                if (codedContent == null || codedContent.isEmpty()) {
                    baseActivity?.let { AppUtils.showToast(it, "未扫描到有效二维码") }
                } else if (codedContent.startsWith("http")) {
                    // postValue hands the value to the main thread, and https links pass too
                    // because they start with http.
                    HomeState.lastUrl.postValue(codedContent)
                } else {
                    baseActivity?.let { AppUtils.showToast(it, "请扫描正确的二维码") }
                }
            }
        }
    }
}
