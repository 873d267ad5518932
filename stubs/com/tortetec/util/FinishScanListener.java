// Stand-in for the dash-camera kit's FinishScanListener (vendor kit): the end of a hotspot client search.
package com.tortetec.util;

public interface FinishScanListener {
    /** The camera's address on the phone's hotspot, or null when the search timed out. */
    void onDeviceConnect(String newIP);
}
