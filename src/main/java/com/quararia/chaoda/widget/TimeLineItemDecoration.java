/*
 * Draws a vertical timeline in a left gutter beside each RecyclerView row. getItemOffsets reserves
 * the gutter, then onDraw draws four things for every attached child: a line segment, a dot, a
 * time label and a date label taken from the times list. Segment shapes follow the child's index
 * among attached children, so the first and last visible rows end the line at their dot while
 * middle rows carry it through. The times list is read by adapter position, so it needs an entry
 * for every adapter item.
 */
package com.quararia.chaoda.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.util.DateUtils;

import java.util.List;

public class TimeLineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Stroke paint for the connecting line, with its width set from mPaintSize in pixels.
     */
    private Paint mPaint;
    private Paint circlePaint;
    private Paint textPaint;
    /**
     * Dot radius in pixels, passed straight to drawCircle. mPaintSize below is also raw pixels,
     * not dp.
     */
    private int mCircleSize = 14;
    private int mPaintSize = 6;
    private String mPaintColor = "#e5e5e5";
    private List<String> times;

    public TimeLineItemDecoration(List<String> times) {
        this.times = times;
        mPaint = new Paint();
        mPaint.setStrokeWidth(mPaintSize);
        mPaint.setColor(Color.parseColor(mPaintColor));
        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#ff3f31"));
        // One text paint serves both labels, so onDraw resets its size before each drawText.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#666666"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the same 90 dp left inset and no other offset, and the timeline and
        // labels are painted inside that gutter.
        outRect.set(new Rect(Tool.dip2px(view.getContext(), 90), 0, 0, 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int totalCount = parent.getChildCount();
        // Only attached children are walked, so index i is the child's position on screen; each
        // child's adapter position picks its entry in times.
        for (int i = 0; i < totalCount; i++) {
            View view = parent.getChildAt(i);
            int left = view.getLeft();
            int right = view.getRight();
            int top = view.getTop();
            int bottom = view.getBottom();

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int topMargin = params.topMargin;
            int bottomMargin = params.bottomMargin;

            // The line sits 15 dp left of the row. For example, a row at left 180 px, with 15 dp
            // as 30 px, gives x = 150.
            int x = left - Tool.dip2px(parent.getContext(), 15);
            int height = view.getHeight();
            if (totalCount == 1) {
                // A lone row draws only from its top down to its vertical centre.
                c.drawLine(x, top, x, bottom - height / 2, mPaint);
            } else if (i == 0) {
                //最上边，只需要一条
                c.drawLine(x, top + (height / 2) - Tool.dip2px(parent.getContext(), 10), x, bottom + bottomMargin, mPaint);
            } else if (i == totalCount - 1) {
                //最下边，只需要一条
                c.drawLine(x, top - topMargin, x, bottom - (height / 2), mPaint);
            } else {
                //中间，需要两条
                c.drawLine(x, top - topMargin, x, bottom - (height / 2), mPaint);
                // The two segments meet at the centre and together span the row plus both margins,
                // joining the neighbouring rows' segments.
                c.drawLine(x, top + (height / 2), x, bottom + bottomMargin, mPaint);
            }
            //绘制圆点
            float cx = x;
            float cy = top + height / 2;
            // The dot is raised 10 dp above the row centre, matching where the first row's segment
            // begins.
            c.drawCircle(cx, cy - Tool.dip2px(parent.getContext(), 10), mCircleSize, circlePaint);

            textPaint.setTextSize(Tool.dip2px(parent.getContext(),16));
            //绘制文字
            int position = parent.getChildAdapterPosition(view);
            // A child with no adapter position, such as one being removed, still gets its line and
            // dot but no labels, because times cannot be indexed for it.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String time = DateUtils.dateFormat(times.get(position), "HH:mm");
            // Labels are centred at x / 2, halfway between the RecyclerView's left edge and the
            // line, so x = 150 gives 75. The time's baseline sits 14 dp above the centre.
            c.drawText(time, x / 2, cy - Tool.dip2px(parent.getContext(),14), textPaint);
            // The size switches to 12 dp only after the time is drawn, and the smaller date
            // baseline sits 7 dp below the centre.
            textPaint.setTextSize(Tool.dip2px(parent.getContext(),12));
            String time2 = DateUtils.dateFormat(times.get(position), "MM-dd");
            c.drawText(time2, x / 2, cy +  Tool.dip2px(parent.getContext(),7), textPaint);
        }
    }
}
