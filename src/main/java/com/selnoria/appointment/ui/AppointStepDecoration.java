/*
 * Draws a numbered step indicator over a RecyclerView's attached children, one step per child,
 * with currentStep marking progress. getItemOffsets leaves a strip above each child. For each
 * child, onDraw then draws a connecting line along its top edge, a circle centred on that edge and
 * the step number inside. Red marks reached steps, and light grey marks the rest. One Paint is
 * reused throughout, so each setting carries over to later shapes.
 */
package com.selnoria.appointment.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoria.appointment.R;
import com.quararia.commonui.util.Tool;

public class AppointStepDecoration extends RecyclerView.ItemDecoration {
    /**
     * 1-based; a child whose index plus one is at most this value is drawn as reached.
     */
    private int currentStep;
    private Paint mPaint;
    private int normalCircleSize = 10;
    /**
     * Line gap in dp, 1dp less than the 10dp radius, so those line ends sit under the circle,
     * which is drawn after the line.
     */
    private int hasDoneCircleSize = 9;

    public AppointStepDecoration(int step) {
        currentStep = step;
        mPaint = new Paint();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base offsets are replaced by a single 10dp top inset, equal to the circle radius, so
        // the upper half of each circle lands in that gap.
        super.getItemOffsets(outRect, view, parent, state);
        //设置左右上下的偏移量
        outRect.set(new Rect(0, Tool.dip2px(view.getContext(), 10), 0, 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Step numbers come from the index among attached children, so they match item positions
        // only while every item from the first is laid out.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int left = view.getLeft();
            int top = view.getTop();
            int width = view.getWidth();

            mPaint.setStrokeWidth(Tool.dip2px(view.getContext(), 4));

            int lightBlueColor = Color.parseColor("#ECEFF1");
            int redColor = ContextCompat.getColor(parent.getContext(), R.color.red);
            // One child gets no line. Otherwise the first child has a line only to the right of
            // its circle and the last only to the left. With 3 children and currentStep 2, child 1
            // has a red right half, child 2 is red left and grey right, and child 3 has a grey
            // left half.
            if (childCount != 1) {
                if (i == 0 && currentStep == 1) {
                    mPaint.setColor(lightBlueColor);
                    c.drawLine(width / 2 + left + Tool.dip2px(view.getContext(), hasDoneCircleSize), top, width + left, top, mPaint);
                } else if (i == 0) {
                    mPaint.setColor(redColor);
                    c.drawLine(width / 2 + left + Tool.dip2px(view.getContext(), normalCircleSize), top, width + left, top, mPaint);
                } else if (i == (childCount - 1) && currentStep == childCount) {
                    mPaint.setColor(redColor);
                    c.drawLine(left, top, width / 2 + left - Tool.dip2px(view.getContext(), hasDoneCircleSize), top, mPaint);
                } else if (i == (childCount - 1)) {
                    mPaint.setColor(lightBlueColor);
                    c.drawLine(left, top, width / 2 + left - Tool.dip2px(view.getContext(), normalCircleSize), top, mPaint);

                } else if (i + 1 == currentStep) {
                    mPaint.setColor(redColor);
                    c.drawLine(left, top, width / 2 + left - Tool.dip2px(view.getContext(), hasDoneCircleSize), top, mPaint);
                    mPaint.setColor(lightBlueColor);
                    c.drawLine(width / 2 + left + Tool.dip2px(view.getContext(), hasDoneCircleSize), top, width + left, top, mPaint);

                } else if (i + 1 > currentStep) {
                    mPaint.setColor(lightBlueColor);
                    c.drawLine(left, top, width + left, top, mPaint);
                } else {
                    mPaint.setColor(redColor);
                    c.drawLine(left, top, width + left, top, mPaint);
                }
            }

            if ((i + 1) <= currentStep) {
                mPaint.setColor(redColor);
                c.drawCircle(left + (width / 2), top, Tool.dip2px(view.getContext(), normalCircleSize), mPaint);
            } else {
                mPaint.setColor(lightBlueColor);
                c.drawCircle(left + (width / 2), top, Tool.dip2px(view.getContext(), normalCircleSize), mPaint);
            }

            if ((i + 1) <= currentStep) {
                mPaint.setTextSize(Tool.dip2px(view.getContext(), 13));
                mPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.white));
                // Anti-aliasing is only switched on here, but the shared Paint keeps it for every
                // line and circle drawn after the first number.
                mPaint.setAntiAlias(true);
                mPaint.setTextAlign(Paint.Align.CENTER);
                // drawText takes a baseline, so placing it half a radius (5dp) below the circle
                // centre roughly centres the 13dp digit.
                c.drawText((i + 1) + "", left + (width / 2), top + ((Tool.dip2px(view.getContext(), normalCircleSize) / 2)), mPaint);

            } else {
                mPaint.setTextSize(Tool.dip2px(view.getContext(), 13));
                mPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.black1));
                mPaint.setAntiAlias(true);
                mPaint.setTextAlign(Paint.Align.CENTER);

                c.drawText((i + 1) + "", left + (width / 2), top + ((Tool.dip2px(view.getContext(), normalCircleSize) / 2)), mPaint);
            }
        }
    }
}
