/*
 * Shows invoice records with the date, total price including tax, a status text and an invoice
 * type label. Further pages are appended through loadMore without rebinding rows already shown.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.czb.CzbHasInvoice;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CzbHasInvoiceAdapter extends CommonAdapter<CzbHasInvoice.HasInvoice> {


    /**
     * Appends to the adapter's own data list and notifies only the inserted range. With 10 rows
     * and 5 new ones, rows 10 to 14 are announced. Null or empty pages return early, so no
     * zero-length insert is signalled.
     */
    public void loadMore(List<CzbHasInvoice.HasInvoice> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int positionStart = getDatas().size();
        getDatas().addAll(list);
        notifyItemRangeInserted(positionStart, list.size()); //不刷新全部数据，只刷新新插入的数据
    }

    public CzbHasInvoiceAdapter(Context context, List<CzbHasInvoice.HasInvoice> list) {
        super(context, R.layout.item_invoice_record, list);
    }

    @Override
    protected void convert(ViewHolder holder, CzbHasInvoice.HasInvoice hasInvoice, int position) {
        holder.setText(R.id.tv_date, hasInvoice.getCreateTime());
        holder.setText(R.id.tv_value, "¥" + hasInvoice.getInvoiceTotalPriceTax());

        // Status 0, 1 and 2 map to the pending, success and failure labels; other values leave the
        // text unchanged.
        switch (hasInvoice.getInvoiceStatus()) {
            case 0:
                holder.setText(R.id.tv1, "待开票");
                break;
            case 1:
                holder.setText(R.id.tv1, "开票成功");
                break;
            case 2:
                holder.setText(R.id.tv1, "开票失败");
                break;
        }
        // The special mark is a two-character code. Known codes get their own label, and unknown
        // codes or a null mark both fall back to the oil ticket label. Null is checked first
        // because a switch on a null String throws NullPointerException.
        if (hasInvoice.getInvoiceSpecialMark() != null) {
            switch (hasInvoice.getInvoiceSpecialMark()) {
                case "00":
                    holder.setText(R.id.tv, "普通发票");
                    break;
                case "02":
                    holder.setText(R.id.tv, "农业发票");
                    break;
                case "06":
                    holder.setText(R.id.tv, ":抵扣通行费");
                    break;
                case "07":
                    holder.setText(R.id.tv, "其他通行费   ");
                    break;
                case "08":
                    holder.setText(R.id.tv, "成品油");
                    break;
                default:
                    holder.setText(R.id.tv, "油票");
                    break;
            }
        } else {
            holder.setText(R.id.tv, "油票");
        }

    }

}
