// Stand-in for the permission library's request interceptor: by default it starts the request at once.
package com.hjq.permissions;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XXPermissions.PermissionFragment.launch((FragmentActivity) activity, allPermissions, callback);
    }
}
