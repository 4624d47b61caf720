package app.util.permission

import android.content.Context
import app.util.AppUtils
import l.t.a.g0_2

/**
 * Tells the user why the permissions are asked for, just before the request.
 */
class PermissionInterceptor(private val message: String) : g0_2.Interceptor {
    override fun intercept(context: Context, permissions: List<String>) {
        AppUtils.showToast(context, message)
    }
}
