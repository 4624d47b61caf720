// Stand-in for the ad SDK with ads switched off.
package com.hhjz.adlib;

public class HHADSDK {
    public static boolean getAllSwitch(android.content.Context context) { return false; }
}
