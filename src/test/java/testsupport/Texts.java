/*
 * Searches a view tree depth first for the first TextView whose text equals a string, and uses
 * that search to click a button in the dialog Robolectric recorded as shown last.
 */
package testsupport;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Finds shown views by their text, in a view tree or in the dialog shown last. */
public final class Texts {
    private Texts() {
    }

    /** The first TextView under root whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        // contentEquals compares the characters exactly, case and spacing included; buttons are
        // TextViews, so they match too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        // performClick calls the click listener at once, on this thread.
        button.performClick();
    }
}
