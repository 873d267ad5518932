/*
 * Lists devices with their number, status, service date and a default marker. The row whose id
 * equals the stored default id gets the marker and the highlight colour. Row taps and delete taps
 * go to an OnClickListener set through setOnClickListener. changeDefault moves the marker by
 * updating the id and rebinding every row.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.quararia.chaoda.R;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.model.vo.Device;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DeviceListAdapter extends CustomAdapter<Device> {


    /**
     * Id of the current default device, compared against each row's id during binding.
     */
    public long deviceId;

    public DeviceListAdapter(Context context, List<Device> list, long deviceId) {
        super(context, R.layout.item_device, list);
        this.deviceId = deviceId;
    }

    @Override
    protected void convert(ViewHolder holder, Device device, int position) {
        holder.setText(R.id.tv_deviceId, device.getEquipNum());
        // Product status 1 reads as normal; any other value reads as expired.
        if (device.getProductStatus() == 1) {
            holder.setText(R.id.tv_status, "正常");
        } else {
            holder.setText(R.id.tv_status, "已过期");
        }
        if (device.getId() == deviceId) {
            holder.setVisible(R.id.bt_default, true);
            holder.setBackgroundColor(R.id.view, mContext.getResources().getColor(R.color.btn));
        } else {
            holder.setVisible(R.id.bt_default, false);
            holder.setBackgroundColor(R.id.view, mContext.getResources().getColor(R.color.gray_cccccc));
        }
        holder.itemView.setOnClickListener(view -> onClickListener.onCheck(device));
        // The date shown is ServiceDate, but ServiceDate and ServiceStartDate must both be
        // non-empty for the text to be set.
        if (!TextUtils.isEmpty(device.getServiceDate()) && !TextUtils.isEmpty(device.getServiceStartDate())) {
            holder.setText(R.id.tv_validityDate, DateUtils.dateFormat(device.getServiceDate(), "yyyy/MM/dd"));
        }
        // Delete passes both the id and the bound position so the listener can remove the row by
        // index.
        holder.setOnClickListener(R.id.iv_delete, view -> onClickListener.onDelete(device.getId(), position));
    }

    public void changeDefault(long deviceId) {
        this.deviceId = deviceId;
        notifyDataSetChanged();
    }

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onCheck(Device device);

        void onDelete(long id, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
