/*
 * Follows the downloaded-files path from MainActivity. Files placed in Util's local photo and
 * movie folders are listed by LocalFileActivity, and tapping a row starts GalleryActivity for a
 * photo or MapVideoActivity for a movie, with the file path as the url extra. Each target activity
 * is built from the intent that was started.
 */
package com.tortetec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ListView;

import com.tortetec.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The downloaded files: from the main screen, a photo opens in the gallery and a movie in the player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalFileTest {

    @Test
    public void opensDownloadedPhotosAndMovies() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        File photo = new File(Util.local_photo_path, "2024_0101_120000_001.JPG");
        // Native graphics mode makes this a real 8 by 8 JPEG that the gallery can decode.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File movie = new File(Util.local_movie_path, "2024_0101_120100_002.MP4");
        // The movie only has to exist to be listed, so an empty file is enough.
        new FileOutputStream(movie).close();

        main.get().findViewById(R.id.button_local_file).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        LocalFileActivity files = Robolectric.buildActivity(LocalFileActivity.class, open).setup().get();
        ListView list = files.findViewById(R.id.custom_list);
        // Two rows, with the photo at 0 and the movie at 1; the clicks below rely on this order.
        assertEquals(2, list.getAdapter().getCount());

        // The click handler works from the position, so a null view is enough here.
        list.performItemClick(null, 0, 0);
        Intent gallery = shadowOf(files).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(photo.getPath(), gallery.getStringExtra("url"));
        final ImageView image = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get()
                .findViewById(R.id.image_photo);
        // The photo is shown some time after setup, so the test waits for a drawable.
        Await.until(() -> image.getDrawable() != null);

        list.performItemClick(null, 1, 1);
        Intent play = shadowOf(files).getNextStartedActivity();
        assertEquals(MapVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(movie.getPath(), play.getStringExtra("url"));
        assertNotNull(play.getStringExtra("name"));
        main.pause().stop().destroy();
    }
}
