/*
 * Binds one refuelling order per row of layout_refuel_order. The title and status are set by view
 * id. Then every descendant TextView with a String tag is filled according to that tag: "1"
 * station name, "3" oil code, "4" litres, "5" order id, "7" pay time, and "8" to "10" the amounts.
 * Views tagged "2" and "6" are hidden. The cancel and pay views are hidden on every row.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.ejiayou.EjiayouOrder;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EjiayouOrderAdapter extends CustomAdapter<EjiayouOrder.OrderListBean> {

    public EjiayouOrderAdapter(Context context, List<EjiayouOrder.OrderListBean> list) {
        super(context, R.layout.layout_refuel_order, list);
    }

    @Override
    protected void convert(ViewHolder holder, EjiayouOrder.OrderListBean gasOrder, int position) {
        // The title joins the oil code and the station name with a space, e.g. code A and station
        // B give "A B".
        holder.setText(R.id.tv_gas_station_name, gasOrder.getOilCode() + " " + gasOrder.getStationName());
        holder.setText(R.id.tv_status, gasOrder.getOrderStatusName());
        // These are hidden unconditionally, so no row of this adapter ever shows cancel or pay.
        holder.getView(R.id.tv_cancel).setVisibility(View.GONE);
        holder.getView(R.id.tv_pay).setVisibility(View.GONE);
        holder.setVisible(R.id.tv2, false);
        holder.setVisible(R.id.tv6, false);

        // Every child view is visited. A TextView's tag must be a String, because a tag of any
        // other type would throw ClassCastException at the cast below.
        List<View> list = Tool.getAllChildViews(holder.itemView);
        for (View view : list) {
            if (view instanceof TextView) {
                // TextViews without a tag keep whatever text the layout gives them.
                if (view.getTag() == null) {
                    continue;
                }
                TextView textView = (TextView) view;
                String tag = (String) view.getTag();
                switch (tag) {
                    case "1":
                        textView.setText(gasOrder.getStationName());
                        break;
                    case "2":
                        textView.setVisibility(View.GONE);
                        break;
                    case "3":
                        textView.setText(gasOrder.getOilCode());
                        break;
                    case "4":
                        // Litres get an "L" suffix, e.g. 30.5 becomes "30.5L".
                        textView.setText(gasOrder.getOilMass() + "L");
                        break;
                    case "5":
                        textView.setText(gasOrder.getOrderId());
                        break;
                    case "6":
                        textView.setVisibility(View.GONE);
                        break;
                    case "7":
                        textView.setText(gasOrder.getPayTime());
                        break;
                    case "8":
                        textView.setText("¥" + gasOrder.getOriginalCost());
                        break;
                    case "9":
                        // The reduction is written as a negative amount, e.g. 5 becomes "-¥5".
                        textView.setText("-¥" + gasOrder.getReduceSum());
                        break;
                    case "10":
                        textView.setText("¥" + gasOrder.getOrderSum());
                        // Tags outside "1" to "10" fall through the switch and leave the view
                        // untouched.
                        break;
                }
            }
        }
    }
}
