// Stand-in for StatusBarCompat (qiu.niorgai), not served: colours the status bar.
package qiu.niorgai;

import android.app.Activity;
import android.view.Window;

public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }
}
