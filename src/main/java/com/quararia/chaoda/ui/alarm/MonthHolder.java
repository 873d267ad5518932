/*
 * Builds the view for a month node of the date tree from a MonthTreeItem; text is the visible
 * label, while month and year stay on the item for code that handles the node.
 */
package com.quararia.chaoda.ui.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Month row of the date trees (alarm records, track days): the label reads "N月", the sign marks a
 * month that has records or is selected.
 */
public class MonthHolder extends TreeNode.BaseNodeViewHolder<MonthHolder.MonthTreeItem> {

    public TextView tvValue;
    public View sign;

    public MonthHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, MonthTreeItem value) {
        // Inflated with no parent, so the root's XML layout params are dropped; the returned view
        // is placed by the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tree_month, null, false);
        tvValue = view.findViewById(R.id.tv_value);
        sign = view.findViewById(R.id.sign);
        // The label uses text, not month, so text "3" shows "3月". tvValue and sign are reassigned
        // on each call and refer to the last view this holder created.
        tvValue.setText(value.text + "月");
        return view;
    }

    public static class MonthTreeItem {
        public String text;
        public String month;
        public String year;
    }
}
