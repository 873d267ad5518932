/*
 * Binds feedback entries into item_feedback rows. Type 1 gets the complaint label and any other
 * value gets the suggestion label. The handled flag sets both the text and the colour of the
 * status view. The creation time and content are copied unchanged.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Feedback;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FeedbackAdapter extends CustomAdapter<Feedback> {

    public interface OnButtonClick{
        void onCancel(Feedback feedback);
        void onPay(Feedback feedback);
    }
    public FeedbackAdapter(Context context, List<Feedback> list) {
        super(context, R.layout.item_feedback, list);
    }

    @Override
    protected void convert(ViewHolder holder, Feedback feedback, int position) {
        // Any type other than 1, including 0 or unknown codes, is shown as a suggestion.
        if (feedback.getType()==1)
            holder.setText(R.id.tv_type,"投诉");
        else
            holder.setText(R.id.tv_type,"建议");

        // Both branches set the colour as well as the text, so a recycled row never keeps the
        // other state's colour.
        if (feedback.isIsDeal()){
            holder.setText(R.id.tv_deal,"已处理");
            holder.setTextColor(R.id.tv_deal,mContext.getResources().getColor(R.color.dark));
        } else {
            holder.setText(R.id.tv_deal,"未处理");
            holder.setTextColor(R.id.tv_deal,mContext.getResources().getColor(R.color.btn));
        }
        holder.setText(R.id.tv_date,feedback.getCreateTime());
        holder.setText(R.id.tv_content,feedback.getContent());
    }
}
