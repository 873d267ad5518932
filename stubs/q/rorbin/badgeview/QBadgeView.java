// Stand-in for BadgeView's q.rorbin.badgeview.QBadgeView (library not served): a red number badge
// drawn over a corner of the target view (in the target's overlay, so the layout is untouched).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class QBadgeView extends View implements Badge {
    private final BadgeDrawable drawable = new BadgeDrawable();
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        background.setColor(Color.parseColor("#E84E40"));
        text.setColor(Color.WHITE);
        text.setTextSize(10 * density);
        text.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = 1 * density;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
        }
        target = targetView;
        target.getOverlay().add(drawable);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> drawable.setBounds(0, 0, r - l, b - t));
        drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        drawable.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        return this;
    }

    /** The badge is drawn flat. */
    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // animate is ignored and the badge just disappears; BadgeView's QBadgeView plays a dismiss
        // animation when it is true.
        setBadgeNumber(0);
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(@NonNull Canvas canvas) {
            // A negative number hides the badge too; BadgeView's QBadgeView draws a plain dot for
            // a number below zero.
            if (number <= 0) {
                return;
            }
            String label = number > 99 ? "99+" : String.valueOf(number);
            Paint.FontMetrics metrics = text.getFontMetrics();
            float height = metrics.descent - metrics.ascent + 4;
            float width = Math.max(height, text.measureText(label) + height / 2);
            int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
            float left = (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                    ? getBounds().left + offsetX : getBounds().right - offsetX - width;
            float top = (absolute & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? getBounds().bottom - offsetY - height : getBounds().top + offsetY;
            RectF rect = new RectF(left, top, left + width, top + height);
            canvas.drawRoundRect(rect, height / 2, height / 2, background);
            canvas.drawText(label, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, text);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
