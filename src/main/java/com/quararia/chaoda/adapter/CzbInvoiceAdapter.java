/*
 * Lists refuel orders, each with a checkbox, showing the oil number and station name, the pay time
 * and the amount. Further pages are appended through loadMore.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.czb.CzbInvoice;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CzbInvoiceAdapter extends CommonAdapter<CzbInvoice.Invoice> {

    public CzbInvoiceAdapter(Context context, List<CzbInvoice.Invoice> list) {
        super(context, R.layout.item_czb_invoice, list);
    }

    @Override
    protected void convert(ViewHolder holder, CzbInvoice.Invoice invoice, int i) {
        // Oil number and station are joined with "# ", so 92 and a station name give "92# name".
        holder.setText(R.id.tv_gas_station_name, invoice.getOilNo() + "# " + invoice.getGasName());
        holder.setText(R.id.tv_refuel_time,  DateUtils.dateFormat(invoice.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
        CheckBox checkBox = (CheckBox)holder.getView(R.id.checkbox);
        // The checked state comes from the item's ischecked flag on every bind.
        checkBox.setChecked(invoice.isIschecked());
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {

        });
        holder.setText(R.id.tv_price, "¥" + invoice.getAmountPay());
    }

    public void loadMore(List<CzbInvoice.Invoice> list) {
        // Same paging rule as the other loadMore: null or empty pages are ignored. Otherwise only
        // the new range, starting at the old size, is notified.
        if (list == null || list.size() == 0) {
            return;
        }
        int positionStart = getDatas().size();
        getDatas().addAll(list);
        notifyItemRangeInserted(positionStart, list.size()); //不刷新全部数据，只刷新新插入的数据
    }
}
