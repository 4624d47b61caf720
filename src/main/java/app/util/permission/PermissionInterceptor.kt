/*
 * Permission-request hook that shows message as a short toast, then lets the interface's default
 * start the actual request.
 */
package app.util.permission

import android.app.Activity
import app.util.AppUtils
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * Tells the user why the permissions are asked for, just before the request.
 */
class PermissionInterceptor(private val message: String) : IPermissionInterceptor {
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        AppUtils.showToast(activity, message)
        // The toast is queued first, so it shows as the system dialog appears.
        super.launchPermissionRequest(activity, allPermissions, callback)
    }
}
