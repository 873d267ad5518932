/*
 * Walks an activity's view tree to list the visible texts, and draws the whole window into a
 * bitmap saved as a PNG, giving a printed and a visual record of a screen.
 */
package testsupport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reports a program's first screen: prints its texts and saves a PNG of it under target/. */
public final class StartScreen {
    private StartScreen() {
    }

    /** The texts of every shown TextView under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree, so texts inside a
        // hidden container never appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are dropped; buttons and edit fields are TextViews too, so their labels
            // and contents are listed.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the texts and writes target/NAME.png; returns the texts. */
    public static List<String> report(Activity activity, String name) throws IOException {
        List<String> texts = texts(activity);
        System.out.println("[" + name + "] first screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("[" + name + "]   " + text);
        }
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, so 480 by 800 is used instead, because
        // createBitmap rejects a zero dimension.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so target/ resolves against the working directory.
        File png = new File("target", name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] saved " + png.getAbsolutePath());
        return texts;
    }
}
