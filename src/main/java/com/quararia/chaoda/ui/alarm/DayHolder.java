/*
 * Builds the view for one day node of the tree from a DayTreeItem, whose year, month and day
 * strings together identify the date.
 */
package com.quararia.chaoda.ui.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Day row under a month of a date tree: the label reads "N日", view marks the selected day.
 */
public class DayHolder extends TreeNode.BaseNodeViewHolder<DayHolder.DayTreeItem> {

    public TextView tvValue;
    public View view;

    public DayHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, DayTreeItem value) {
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // here; the caller places the returned root.
        View root = LayoutInflater.from(context).inflate(R.layout.item_tree_day, null, false);
        tvValue = root.findViewById(R.id.tv_value);
        view = root.findViewById(R.id.view);
        // Only day is shown, so day "5" reads "5日"; month and year ride along on the item. The
        // fields hold the views of the last node this holder built.
        tvValue.setText(value.day + "日");
        return root;
    }

    public static class DayTreeItem {
        public String day;
        public String month;
        public String year;
    }
}
