// Stand-in for the QR scanner library's config: feature flags a..f and the button colour resource h.
package com.yzq.zxinglibrary.bean;

public class ZxingConfig implements java.io.Serializable {
    public boolean a = true, b = true, c = true, d = true, e = true, f = true;
    /** colour resource id, 0 = unset */
    public int h;

    public ZxingConfig() {}
}
