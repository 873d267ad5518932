// Stand-in for the SMS SDK's internal logger (cn.jpush.sms.cert.Logger): writes to android.util.Log.
package cn.jpush.sms.cert;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SmsCert";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
