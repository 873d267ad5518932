/*
 * Lists devices as rows with a name and a connected or not-connected icon, and drops any row whose
 * device has no name. checkDeviceConnected picks the icon. It first checks that a client is
 * connected, then matches either the connected IP address or the current Wi-Fi SSID, depending on
 * the device's work status.
 */
package com.jieli.camera168.ui.device;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.util.WifiHelper;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public DeviceListAdapter(List<DeviceInfo> data) {
        super(R.layout.item_device_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        if (item == null || helper == null) {
            return;
        }
        String cardName = item.getName();
        if (!TextUtils.isEmpty(cardName)) {
            helper.setText(R.id.device_name_tv, cardName);
            if (checkDeviceConnected(item)) {
                helper.setImageResource(R.id.device_state_img, R.mipmap.ic_device_selected);
            } else {
                helper.setImageResource(R.id.device_state_img, R.mipmap.ic_device_unselected);
            }
        } else {
            // Items without a name are removed after the bind pass, as the list cannot change while
            // it is laid out; the position is the item's place in the data.
            helper.itemView.post(() -> {
                int position = getData().indexOf(item);
                // Binding the same nameless item again can queue this removal more than once. The
                // index check makes later runs do nothing once the item is gone.
                if (position >= 0) remove(position);
            });
        }
    }

    /**
     * Returns false for null or when no client is connected. Work status 1 compares the client's
     * connected IP with the device IP. Any other status compares the device's AP SSID with the
     * current Wi-Fi SSID after formatSSID, so a device without an AP SSID never shows as
     * connected.
     */
    public static boolean checkDeviceConnected(DeviceInfo deviceInfo) {
        if (deviceInfo == null) return false;
        if (ClientManager.getInstance().isClientConnected()) {
            if (deviceInfo.getWorkStatus() == 1) {
                String deviceIp = ClientManager.getInstance().getClientConnectedIpAddress();
                return deviceIp != null && deviceIp.equals(deviceInfo.getIP());
            } else {
                String deviceSSID = deviceInfo.getApSSID();
                if (TextUtils.isEmpty(deviceSSID)) return false;
                WifiInfo wifiInfo = WifiHelper.getInstance().getWifiConnectionInfo();
                String connectSSID = null;
                if (wifiInfo != null) {
                    connectSSID = WifiHelper.formatSSID(wifiInfo.getSSID());
                }
                return deviceSSID.equals(connectSSID);
            }
        }
        return false;
    }
}
