/*
 * Binds tasks to item_task rows with an icon, name, description and a status label whose look and
 * clickability depend on progress for limited tasks.
 */
package com.quararia.chaoda.adapter.store;

import android.content.Context;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Task;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TaskAdapter extends CustomAdapter<Task> {

    public TaskAdapter(Context context, List<Task> mList) {
        super(context, R.layout.item_task, mList);
    }

    @Override
    protected void convert(ViewHolder holder, final Task task, final int position) {
        holder.setImageResource(R.id.iv, task.getResId());
        TextView tv_status = ((TextView) holder.getView(R.id.tv_status));
        // Reset on every bind, because a recycled row may have been disabled by a finished task.
        tv_status.setClickable(true);
        if (task.isLimitOfTimes()) {
            // Progress follows the name, e.g. current 2 of max 3 gives name(2/3); reaching max
            // makes the label dark, non-clickable and changes its text.
            holder.setText(R.id.tv_name, task.getName() + "(" + task.getCurrent() + "/" + task.getMax() + ")");
            if (task.getMax() == task.getCurrent()) {
                tv_status.setBackgroundResource(R.drawable.shape_radius22_dark);
                tv_status.setClickable(false);
                tv_status.setText("已领取");
            } else {
                tv_status.setBackgroundResource(R.drawable.selector_radius22_blue);
                tv_status.setText("去完成");
            }
        } else {
            holder.setText(R.id.tv_name, task.getName());
            tv_status.setText("去完成");
        }
        // Each hyphen in the description becomes the coin reward, so "earn - coins" with 5 coins
        // reads "earn 5 coins".
        holder.setText(R.id.tv_desc, task.getDesc().replace("-", String.valueOf(task.getCoin())));
    }

}
