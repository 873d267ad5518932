/*
 * Binds each saved address to an item_address row with receiver, phone and address text. The rb
 * marker is shown only on the address flagged as default.
 */
package com.quararia.chaoda.adapter.store;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.Address;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddressAdapter extends CustomAdapter<Address> {

    public AddressAdapter(Context context, List<Address> mList) {
        super(context, R.layout.item_address, mList);
    }

    @Override
    protected void convert(ViewHolder holder, final Address address, final int position) {
        // Visibility is set on every bind, so a recycled row never keeps the default marker from
        // an earlier address.
        holder.setVisible(R.id.rb, address.isDefaultAddress());
        holder.setText(R.id.tv_name, address.getReceiver());
        holder.setText(R.id.tv_phone, address.getReceivePhone());
        holder.setText(R.id.tv_location, address.getAddress());
    }

}
