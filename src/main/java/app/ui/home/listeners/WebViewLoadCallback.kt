package app.ui.home.listeners

import com.zalledex.godellq.ui.home.WebViewFragment
import l.t.a.i_2

/**
 * 存储权限回调
 * 权限获取后开始下载文件
 */
class WebViewLoadCallback(
    private val webViewFragment: WebViewFragment,
    private val url: String?
) : i_2 {

    /**
     * Starts the download with the url captured when the listener was created. The url must be
     * non-null.
     */
    override fun a(
        permissions: List<String?>?,
        allGranted: Boolean
    ) {
        // 下载文件
        webViewFragment.downloadFile(url!!)
    }
}
