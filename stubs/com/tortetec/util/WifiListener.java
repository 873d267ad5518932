// Stand-in for the dash-camera kit's WifiListener (vendor kit): WPS pairing events.
package com.tortetec.util;

public interface WifiListener {
    /** "WPS onStarted", "WPS onSucceeded" or a failure text. */
    void onWpsCallback(String event);
}
