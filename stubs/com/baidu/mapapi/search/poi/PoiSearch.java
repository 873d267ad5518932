// Stand-in for the Baidu Map SDK's PoiSearch (not served). The places it knows are the ones added
// with addPlace (a start or a test adds them); a nearby search answers, later on the main thread,
// with those whose name or address holds the keyword and that lie within the radius, nearest
// first, one page at a time.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final List<PoiInfo> PLACES = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /**
     * Not part of the Baidu SDK, whose PoiSearch asks Baidu's place service rather than a local
     * list.
     */
    public static synchronized void addPlace(PoiInfo place) {
        PLACES.add(place);
    }

    public static synchronized void clearPlaces() {
        PLACES.clear();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** False (and no answer) without a keyword or centre, or after destroy(). */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.location == null) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<>();
        synchronized (PoiSearch.class) {
            for (PoiInfo place : PLACES) {
                boolean named = (place.name != null && place.name.contains(option.keyword))
                        || (place.address != null && place.address.contains(option.keyword));
                if (named && place.location != null
                        && DistanceUtil.getDistance(option.location, place.location) <= option.radius) {
                    found.add(place);
                }
            }
        }
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.location, p.location)));
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        int to = Math.min(found.size(), from + option.pageCapacity);
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)), found.size(), option.pageNum);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
