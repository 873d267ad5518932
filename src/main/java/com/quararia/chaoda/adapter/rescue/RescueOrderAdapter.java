/*
 * Binds RescueOrder entries into item_rescue_order rows. Each row shows a service name chosen by
 * ticket type, the plate, creation time, address, and a status label looked up in
 * Constant.crmTicketStatus. The status code also decides which of the two row buttons are visible.
 * Both buttons report through the OnButtonClickListener passed to setOnButtonClickListener.
 */
package com.quararia.chaoda.adapter.rescue;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.chaoda.RescueOrder;
import com.quararia.chaoda.util.Constant;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RescueOrderAdapter extends CustomAdapter<RescueOrder>
{
    private OnButtonClickListener onButtonClickListener;

    public RescueOrderAdapter(Context context, List<RescueOrder> datas) {
        super(context, R.layout.item_rescue_order, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RescueOrder rescueOrder, int vtPos) {
        // Only type 1 gets the road rescue label. A null type or any other value gets the
        // emergency call label.
        if (rescueOrder.getCrmTicketType() != null && rescueOrder.getCrmTicketType() == 1) {
            holder.setText(R.id.tv_service_name, "道路救援服务");
        } else {
            holder.setText(R.id.tv_service_name, "紧急呼叫服务");
        }
        holder.setText(R.id.tv_car_num, rescueOrder.getVehRegNo());
        holder.setText(R.id.tv_service_date, rescueOrder.getCreateTime());
        holder.setText(R.id.tv_location, rescueOrder.getBdAddress());
        if (rescueOrder.getCrmTicketStatus() != null) {
            // The status label and both button visibilities are set only when the status is
            // non-null.
            holder.setText(R.id.tv_state, Constant.crmTicketStatus.get(rescueOrder.getCrmTicketStatus()));
            // Status 10 shows both buttons. Status 4 hides both, because 4 hides the service
            // status button and is not 10. Any other status shows only the service status button.
            if (rescueOrder.getCrmTicketStatus() == 10) {
                holder.setVisible(R.id.bt_evaluate, true);
            } else {
                holder.setVisible(R.id.bt_evaluate, false);
            }
            if (rescueOrder.getCrmTicketStatus() == 4) {
                holder.setVisible(R.id.bt_service_status, false);
            } else {
                holder.setVisible(R.id.bt_service_status, true);
            }
        }

        // Listeners are reattached on every bind so a recycled row reports the order it currently
        // shows.
        holder.setOnClickListener(R.id.bt_service_status, v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onServiceStatusClick(rescueOrder);
            }
        });
        holder.setOnClickListener(R.id.bt_evaluate,v->{
            if (onButtonClickListener != null) {
                // onEvaluate receives only the ticket id, while the status button passes the whole
                // order.
                onButtonClickListener.onEvaluate(rescueOrder.getTicketId());
            }
        });


    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * These are the callbacks for the two row buttons. The adapter skips them while no listener is
     * set.
     */
    public interface OnButtonClickListener{
        void onServiceStatusClick(RescueOrder rescueOrder);
        void onEvaluate(String orderNum);
    }
}
