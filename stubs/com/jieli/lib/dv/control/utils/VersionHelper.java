// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): the SDK's version.
package com.jieli.lib.dv.control.utils;

import android.content.Context;

public class VersionHelper {
    public static String getSdkVersionName(Context context) {
        return "stand-in";
    }
}
