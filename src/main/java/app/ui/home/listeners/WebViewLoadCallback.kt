/*
 * A permission callback that starts the fragment's download for the stored URL when the storage
 * request reports a grant.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.WebViewFragment
import com.hjq.permissions.OnPermissionCallback

/**
 * 存储权限回调
 * 权限获取后开始下载文件
 */
class WebViewLoadCallback(
    private val webViewFragment: WebViewFragment,
    private val url: String?
) : OnPermissionCallback {

    /**
     * The URL must be non-null here, or the download call throws inside the callback.
     */
    override fun onGranted(
        permissions: List<String?>?,
        allGranted: Boolean
    ) {
        // 下载文件
        webViewFragment.downloadFile(url!!)
    }
}
