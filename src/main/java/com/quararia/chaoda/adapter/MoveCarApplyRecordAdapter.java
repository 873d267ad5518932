/*
 * Shows one move-car code application per row: the applicant's name and phone, then a
 * red-highlighted description. The description reports the binding date and plate once the code is
 * bound, or only the application date while the code is still pending.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.movecar.MoveCarCodeApplyRecord;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MoveCarApplyRecordAdapter extends CustomAdapter<MoveCarCodeApplyRecord> {
    public MoveCarApplyRecordAdapter(Context context, List<MoveCarCodeApplyRecord> datas) {
        super(context, R.layout.item_move_car_code_apply_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MoveCarCodeApplyRecord applyRecord, int i) {
        holder.setText(R.id.tv_info, applyRecord.getName() + "  " + applyRecord.getPhone());
        // A non-null bind time selects the bound text; otherwise the record has only been applied
        // for and createTime is shown instead.
        if (applyRecord.getBindTime() != null) {
            String str = mContext.getString(R.string.bind_info,
                    DateUtils.dateFormat(applyRecord.getBindTime(), "yyyy-MM-dd"), applyRecord.getCarNum());
            SpannableString spannableString = new SpannableString(str);
            // Offsets are fixed positions in the formatted bind_info text, so they must change
            // together with that string resource. The range 2 to 12 covers exactly ten characters,
            // the length of a yyyy-MM-dd date; the second span runs from index 16 to the end.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                    2, 12,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                    16, str.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ((TextView) holder.getView(R.id.tv_desc)).setText(spannableString);
        } else {
            String str = mContext.getString(R.string.apply_date,
                    DateUtils.dateFormat(applyRecord.getCreateTime(), "yyyy-MM-dd"));
            SpannableString spannableString = new SpannableString(str);
            // Everything from index 3 to the end of the formatted apply_date text is coloured red.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                    3, str.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ((TextView) holder.getView(R.id.tv_desc)).setText(spannableString);
        }
    }
}
