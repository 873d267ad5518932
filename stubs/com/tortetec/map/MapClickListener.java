// Stand-in for the dash-camera kit's MapClickListener (vendor map kit): taps on the map.
package com.tortetec.map;

public interface MapClickListener {
    void onMapClick(double lat, double lng);

    void onMapLongClick(double lat, double lng);
}
