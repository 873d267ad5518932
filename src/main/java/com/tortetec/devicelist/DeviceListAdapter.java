/*
 * ListView adapter over a caller-owned list of DeviceInfo, showing each SSID above a status line
 * from describe. setSSID records the joined network, and isConnected compares each row against it.
 * Subclasses override describe to change the status text while reusing the rows and the connection
 * check.
 */
package com.tortetec.devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortetec.example.R;

import java.util.ArrayList;

/** Rows of the saved cameras; the one the phone is joined to is marked connected. */
public class DeviceListAdapter extends BaseAdapter {
    protected final Context context;
    protected final ArrayList<DeviceInfo> devices;
    /** The joined network's name as WifiInfo.getSSID() gives it, in double quotes. */
    protected volatile String ssid = "";

    public DeviceListAdapter(Context context, ArrayList<DeviceInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public void removeItem(int position) {
        devices.remove(position);
    }

    protected boolean isConnected(DeviceInfo device) {
        // The row's SSID is wrapped in quotes to match that form: the row for CAM01 matches only
        // the quoted string "CAM01". With the empty default, no row matches.
        return ("\"" + device.SSID + "\"").equals(ssid);
    }

    protected String describe(DeviceInfo device) {
        return context.getString(isConnected(device) ? R.string.tortetec_connected : R.string.tortetec_saved);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        DeviceInfo device = devices.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(device.SSID);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(describe(device));
        return convertView;
    }
}
