/*
 * Exposes the running device's Android API level through a static accessor.
 */
package com.tormeria.main;

import android.os.Build;

public class BuildInfo {
    public static int getSdkInt() { return Build.VERSION.SDK_INT; }
}
