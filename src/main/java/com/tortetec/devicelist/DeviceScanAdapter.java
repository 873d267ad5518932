/*
 * Reuses the parent's rows and connection check, replacing only the status line. That line shows
 * the formatted security and signal level, with the connected text appended for the joined
 * network.
 */
package com.tortetec.devicelist;

import android.content.Context;

import com.tortetec.example.R;

import java.util.ArrayList;

/** Rows of the networks found by a scan: security and signal level, and which one is joined. */
public class DeviceScanAdapter extends DeviceListAdapter {
    public DeviceScanAdapter(Context context, ArrayList<DeviceInfo> devices) {
        super(context, devices);
    }

    @Override
    protected String describe(DeviceInfo device) {
        String text = context.getString(R.string.tortetec_scan_row, device.CAPBILITIES, device.LEVEL);
        return isConnected(device) ? text + " · " + context.getString(R.string.tortetec_connected) : text;
    }
}
