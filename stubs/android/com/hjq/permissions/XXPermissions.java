// Stand-in for the permission library's request builder: hands on to the framework runtime-permission request
// through a headless androidx Fragment using ActivityResultContracts.RequestMultiplePermissions.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private final Context ctx;
    private final List<String> p = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {};

    private XXPermissions(Context context) { ctx = context; }

    public static XXPermissions with(Context context) { return new XXPermissions(context); }

    /**
     * Every permission is checked as a runtime one through checkSelfPermission, whereas the
     * library handles special permissions, such as overlay or all-files access, through their own
     * checks and settings pages.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String s : permissions)
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public XXPermissions permission(String permission) {
        if (!p.contains(permission)) p.add(permission);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(ctx, p.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(p), true);
            return;
        }
        if (!(ctx instanceof FragmentActivity))
            throw new IllegalArgumentException("permission request needs a FragmentActivity");
        interceptor.launchPermissionRequest((FragmentActivity) ctx, new ArrayList<>(p), callback);
    }

    /** Headless fragment that makes one request, reports it and removes itself. */
    public static class PermissionFragment extends Fragment {
        String[] perms;
        OnPermissionCallback cb;
        private final ActivityResultLauncher<String[]> l =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::result);

        static void launch(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
            PermissionFragment f = new PermissionFragment();
            f.perms = permissions.toArray(new String[0]);
            f.cb = callback;
            activity.getSupportFragmentManager().beginTransaction().add(f, "PermissionFragment").commitAllowingStateLoss();
        }

        @Override public void onCreate(Bundle saved) {
            super.onCreate(saved);
            if (perms == null) remove(); else l.launch(perms);
        }

        private void result(Map<String, Boolean> r) {
            List<String> g = new ArrayList<>();
            for (String s : perms) if (Boolean.TRUE.equals(r.get(s))) g.add(s);
            // A request in which nothing is granted calls no callback at all, whereas the library
            // reports the denials through onDenied.
            if (!g.isEmpty() && cb != null) cb.onGranted(g, g.size() == perms.length);
            remove();
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
