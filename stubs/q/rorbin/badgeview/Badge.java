// Stand-in for BadgeView's q.rorbin.badgeview.Badge (library not served): a number badge drawn on
// a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    /** Shows the number (above 99 as "99+"); 0 hides the badge. */
    Badge setBadgeNumber(int badgeNum);

    /** A Gravity value giving the corner of the target the badge sits in. */
    Badge setBadgeGravity(int gravity);

    /** Distance from that corner, in dp when isDpValue is true. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    void hide(boolean animate);
}
