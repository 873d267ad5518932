// Stand-in for the Baidu Location SDK's LocationClient (not served). There is no positioning: start()
// reports, on the main thread, the position set in the system properties baidu.location.lat and
// baidu.location.lng (degrees, read when reporting) to every registered listener. Without both
// properties there is no fix and nothing is reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    /**
     * The context is ignored in this stub, while the Baidu client uses it to reach its positioning
     * service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.post(this::report);
    }

    private void report() {
        BDLocation location = fromSettings();
        if (location == null) {
            return;
        }
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private static BDLocation fromSettings() {
        try {
            String lat = System.getProperty("baidu.location.lat");
            String lng = System.getProperty("baidu.location.lng");
            return lat == null || lng == null ? null : new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
