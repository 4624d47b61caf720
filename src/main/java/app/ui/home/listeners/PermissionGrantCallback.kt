/*
 * Opens the scanner when the permission request reports a true result flag. Only onGranted is
 * overridden, so a denial does nothing here.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HomeFragment
import com.hjq.permissions.OnPermissionCallback

class PermissionGrantCallback(val fragment: HomeFragment) : OnPermissionCallback {

    override fun onGranted(granted: List<String?>?, grantedResult: Boolean) {
        if (grantedResult) {
            fragment.openScanner()
        }
    }
}
