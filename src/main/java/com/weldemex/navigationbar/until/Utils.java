/*
 * canDrawOverlays treats versions before Android M as always permitted, since the overlay
 * permission check exists only from M on.
 */
package com.weldemex.navigationbar.until;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Utils {
    public static String LogTag = "TanTan";
    public static String EXTRA_MSG = "extra_msg";

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else return Settings.canDrawOverlays(context);
    }
}
