/*
 * Handles WebView download requests while the fragment is attached. If both storage permissions
 * are already granted, it downloads at once. Otherwise it requests them through an interceptor
 * that carries a reason text, and WebViewLoadCallback starts the download after the grant.
 */
package app.ui.home.listeners

import android.Manifest
import android.webkit.DownloadListener
import app.util.permission.PermissionInterceptor
import com.zalledex.godellq.ui.home.WebViewFragment
import com.hjq.permissions.XXPermissions

/**
 * WebView下载监听器
 * 处理文件下载事件
 */
class WebViewDownloadListener(
    private val webViewFragment: WebViewFragment
) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Both the permission check and the request need the fragment's context. A detached
        // fragment therefore drops the download without any message.
        if (webViewFragment.isAdded && webViewFragment.context != null) {
            try {
                if (XXPermissions.isGranted(
                        webViewFragment.context!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // The URL must be non-null. Any exception from the check, the request or the
                    // download is caught below, and the download is abandoned.
                    webViewFragment.downloadFile(url!!)
                } else {
                    val permissions = XXPermissions.with(webViewFragment.context!!)
                    permissions.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    permissions.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissions.interceptor(PermissionInterceptor("获取存储权限用于下载文件"))
                    permissions.request(WebViewLoadCallback(webViewFragment, url))
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
