/*
 * Centers an edit field's text together with its compound drawable by translating the canvas
 * before the normal draw. Only the first non-null drawable among left, top and right is handled,
 * and the bottom one is ignored. Left and right shift the text-plus-icon block horizontally, while
 * top shifts it vertically.
 */
package com.quararia.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

public class DrawableEditText extends AppCompatEditText {

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable leftDrawable = drawables[0];
            if (leftDrawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                // Gravity start pins the block to the left padding, and the translate below slides
                // it toward the middle.
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                int drawablePadding = getCompoundDrawablePadding();
                //计算要平移的距离

                int bodyWidth;
                // An empty field with a hint measures the hint instead, so the icon centers beside
                // the hint text.
                if (TextUtils.isEmpty(getText().toString()) && !TextUtils.isEmpty(getHint())) {
                    bodyWidth = (int) (getPaint().measureText(getHint().toString()) +
                            drawablePadding + leftDrawable.getIntrinsicWidth());
                } else {
                    bodyWidth = (int) (textWidth + drawablePadding + leftDrawable.getIntrinsicWidth());
                }
                // Example: width 300, no padding, text 100, drawable padding 10 and icon 40 give a
                // body of 150 and a shift of (300 - 150) / 2 = 75; a body as wide as the view
                // moves nothing.
                if ((getWidth() - bodyWidth) > 0) {
                    canvas.translate((getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2, 0);//平移
                }
            } else {
                Drawable topDrawable = drawables[1];
                if (topDrawable != null) {
                    Rect rect = new Rect();
                    getPaint().getTextBounds(getText().toString(),
                            0, getText().toString().length(), rect);
                    float textHeight = rect.height();

                    float drawableHeight = topDrawable.getIntrinsicHeight();

                    float bodyHeight = textHeight + getCompoundDrawablePadding() +
                            drawableHeight;
                    // This has no size check, so a body taller than the view gives an upward
                    // shift; the height comes from glyph bounds, not line height.
                    canvas.translate(0, (getHeight() - bodyHeight) / 2);
                }else{
                     Drawable rightDrawable = drawables[2];
                    if (rightDrawable != null) {
                        float textWidth = getPaint().measureText(getText().toString());
                        // Mirror of the left case: gravity end pins the block to the right edge,
                        // and the negative translate pulls it back toward the middle.
                        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        int drawablePadding = getCompoundDrawablePadding();
                        //计算要平移的距离

                        float bodyWidth;

                            bodyWidth = textWidth + drawablePadding + rightDrawable.getIntrinsicWidth();

                        if ((getWidth() - bodyWidth) > 0) {
                            canvas.translate(-(getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2, 0);//平移
                        }
                    }
                }
            }
        }
        // Runs after the translate so text and drawables land in the shifted coordinates.
        super.onDraw(canvas);
    }
}
