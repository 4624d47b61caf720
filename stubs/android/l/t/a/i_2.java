// Stand-in for the permission library's result callback: the granted permissions and whether all were granted.
package l.t.a;

public interface i_2 {
    void a(java.util.List<String> permissions, boolean allGranted);
}
