/*
 * Shows trip card orders as list rows with the first card's type name, a purchase or order date,
 * and a status. Unpaid orders also get pay and cancel buttons. Taps on those buttons go to the
 * OnButtonClick callback, which is read when the tap happens.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripCardOrder;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TripCardOrderAdapter extends CustomAdapter<TripCardOrder> {
    public TripCardOrderAdapter(Context context, List<TripCardOrder> datas) {
        super(context, R.layout.item_trip_card_order, datas);
    }

    /**
     * Both callbacks receive the order of the row whose button was tapped.
     */
    public interface OnButtonClick{
        void onPay(TripCardOrder tripCardOrder);
        void onCancel(TripCardOrder tripCardOrder);
    }

    /**
     * Public and also set through setOnButtonClick.
     */
    public OnButtonClick onButtonClick;

    @Override
    protected void convert(ViewHolder holder, TripCardOrder tripCardOrder, int position) {

        // When the order holds no cards, tv_name is not set in this bind.
        if(tripCardOrder.getTripCardDtoList().size()>0) {
            holder.setText(R.id.tv_name, tripCardOrder.getTripCardDtoList().get(0).getTypeName());
        }
        // If a pay time exists, the purchase-date label shows it; otherwise the order-date label
        // shows the create time.
        if(tripCardOrder.getPayTime()!=null) {
            holder.setText(R.id.tv_date,"购买日期:  "+tripCardOrder.getPayTime());
        }else {
            holder.setText(R.id.tv_date,"下单日期:  "+tripCardOrder.getCreateTime());
        }

        // Status 1 shows both buttons, while 2 and 3 hide both; any other value changes neither
        // the status text nor the buttons.
        switch (tripCardOrder.getStatus()){
            case 1:
                holder.setText(R.id.tv_status,"未支付");
                holder.setVisible(R.id.tv_pay,true);
                holder.setVisible(R.id.tv_cancel,true);
                break;
            case 2:
                holder.setText(R.id.tv_status,"已支付");
                holder.setVisible(R.id.tv_pay,false);
                holder.setVisible(R.id.tv_cancel,false);
                break;
            case 3:
                holder.setText(R.id.tv_status,"已取消");
                holder.setVisible(R.id.tv_pay,false);
                holder.setVisible(R.id.tv_cancel,false);
                break;
        }

        // Both listeners are set on every bind, replacing the ones that captured the previous
        // order in this row.
        holder.setOnClickListener(R.id.tv_pay, v -> {
            onButtonClick.onPay(tripCardOrder);
        });
        holder.setOnClickListener(R.id.tv_cancel, v -> {
            onButtonClick.onCancel(tripCardOrder);
        });
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
}
