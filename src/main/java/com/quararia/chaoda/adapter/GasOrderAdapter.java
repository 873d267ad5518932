/*
 * Binds CzbOrder orders into layout_refuel_order rows and supports paging. loadMore appends a page
 * to the existing list and reports only the inserted range. Binding sets the title and status and
 * shows cancel and pay unless the status name is "已支付". It then fills each String-tagged TextView
 * in the row according to its tag, from the station name and region through to the amounts.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.czb.CzbOrder;
import com.quararia.chaoda.util.Tool;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GasOrderAdapter extends CommonAdapter<CzbOrder.Order> {

    /**
     * A null or empty page returns early, so no empty range is reported.
     */
    public void loadMore(List<CzbOrder.Order> beans) {
        if (beans == null || beans.size() == 0)
            return;
        // The old size is the position of the first new row, e.g. 10 existing orders plus 5 new
        // ones reports positions 10 to 14.
        int s = getDatas().size();
        getDatas().addAll(beans);
        notifyItemRangeInserted(s, beans.size());
    }

    public GasOrderAdapter(Context context, List<CzbOrder.Order> list) {
        super(context, R.layout.layout_refuel_order, list);
    }

    @Override
    protected void convert(ViewHolder holder, CzbOrder.Order gasOrder, int position) {
        holder.setText(R.id.tv_gas_station_name, gasOrder.getOilNo() + " " + gasOrder.getGasName());
        // The status name must not be null, because it is compared with equals just below.
        holder.setText(R.id.tv_status, gasOrder.getOrderStatusName());
        // Paid orders hide cancel and pay. Other statuses show them, so a recycled
        // row does not keep the visibility it last had.
        if (gasOrder.getOrderStatusName().equals("已支付")) {
            holder.getView(R.id.tv_cancel).setVisibility(View.GONE);
            holder.getView(R.id.tv_pay).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
        }

        // Every child view is visited. A TextView's tag must be a String, or the cast below throws
        // ClassCastException.
        List<View> list = Tool.getAllChildViews(holder.itemView);
        for (View view : list) {
            if (view instanceof TextView) {
                if (view.getTag() == null) {
                    continue;
                }
                TextView textView = (TextView) view;
                String tag = (String) view.getTag();
                switch (tag) {
                    case "1":
                        textView.setText(gasOrder.getGasName());
                        break;
                    case "2":
                        // The region parts are joined with spaces, e.g. A, B and C give "A B C". A
                        // null part appears as "null".
                        textView.setText(gasOrder.getProvince() + " " + gasOrder.getCity() + " " + gasOrder.getCounty());
                        break;
                    case "3":
                        // The oil number is followed by the gun number, e.g. "92" and gun 3 give
                        // "92(3号枪)".
                        textView.setText(gasOrder.getOilNo() + "(" + gasOrder.getGunNo() + "号枪)");
                        break;
                    case "4":
                        textView.setText(gasOrder.getLitre() + "L");
                        break;
                    case "5":
                        textView.setText(gasOrder.getOrderId());
                        break;
                    case "6":
                        textView.setText(gasOrder.getPayType());
                        break;
                    case "7":
                        textView.setText(gasOrder.getOrderTime());
                        break;
                    case "8":
                        textView.setText("¥" + gasOrder.getAmountGun());
                        break;
                    case "9":
                        // The discount is written as a negative amount, e.g. 10 becomes "-¥10".
                        textView.setText("-¥" + gasOrder.getAmountDiscounts());
                        break;
                    case "10":
                        textView.setText("¥" + gasOrder.getAmountPay());
                        break;
                }
            }
        }
    }
}
