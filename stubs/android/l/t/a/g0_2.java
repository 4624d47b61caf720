// Stand-in for the permission library's request builder: hands on to the framework runtime-permission request
// through a headless androidx Fragment using ActivityResultContracts.RequestMultiplePermissions.
package l.t.a;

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

public class g0_2 {
    public interface Interceptor {
        void intercept(Context context, List<String> permissions);
    }

    public Interceptor c;
    private final Context ctx;
    private final List<String> p = new ArrayList<>();

    public g0_2(Context context) { ctx = context; }

    public static boolean b(Context context, String... permissions) {
        for (String s : permissions)
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public g0_2 c(String permission) {
        if (!p.contains(permission)) p.add(permission);
        return this;
    }

    public void d(i_2 callback) {
        if (b(ctx, p.toArray(new String[0]))) {
            callback.a(new ArrayList<>(p), true);
            return;
        }
        if (!(ctx instanceof FragmentActivity))
            throw new IllegalArgumentException("permission request needs a FragmentActivity");
        if (c != null) c.intercept(ctx, new ArrayList<>(p));
        F f = new F();
        f.perms = p.toArray(new String[0]);
        f.cb = callback;
        ((FragmentActivity) ctx).getSupportFragmentManager().beginTransaction().add(f, "g0_2").commitAllowingStateLoss();
    }

    /** Headless fragment that makes one request, reports it and removes itself. */
    public static class F extends Fragment {
        String[] perms;
        i_2 cb;
        private final ActivityResultLauncher<String[]> l =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::result);

        @Override public void onCreate(Bundle saved) {
            super.onCreate(saved);
            if (perms == null) remove(); else l.launch(perms);
        }

        private void result(Map<String, Boolean> r) {
            List<String> g = new ArrayList<>();
            for (String s : perms) if (Boolean.TRUE.equals(r.get(s))) g.add(s);
            if (!g.isEmpty() && cb != null) cb.a(g, g.size() == perms.length);
            remove();
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
