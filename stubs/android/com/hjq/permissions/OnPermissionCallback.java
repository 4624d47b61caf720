// Stand-in for the permission library's result callback: the granted permissions and whether all were granted.
package com.hjq.permissions;

/**
 * Has no onDenied, unlike the library, which reports denied permissions through it.
 */
public interface OnPermissionCallback {
    void onGranted(java.util.List<String> permissions, boolean allGranted);
}
