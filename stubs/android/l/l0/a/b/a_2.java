// Stand-in for the QR scanner library's config (ZxingConfig): feature flags a..f and the button colour resource h.
package l.l0.a.b;

public class a_2 implements java.io.Serializable {
    public boolean a = true, b = true, c = true, d = true, e = true, f = true;
    /** colour resource id, 0 = unset */
    public int h;

    public a_2() {}
}
