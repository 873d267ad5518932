/*
 * Reads the extras in onCreate and shows the name at once. It then loads the image on a new
 * background thread and posts the decoded bitmap back to the UI thread. The intent must carry the
 * extras with a non-null url, since both are dereferenced before the thread starts.
 */
package com.tortetec.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Shows one photo, given by "name" and "url" (a camera URL or a local path); "position" is its row in the list. */
public class GalleryActivity extends Activity {
    private static final String TAG = "GalleryActivity";
    int position;
    String name, imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tortetec_activity_gallery);
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("name");
        imagePath = bundle.getString("url");
        position = bundle.getInt("position");
        ((TextView) findViewById(R.id.textView_name)).setText(name);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(imagePath);
                // Views may only be touched on the UI thread, hence runOnUiThread. A null bitmap
                // from a failed load leaves the image view empty.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ImageView) findViewById(R.id.image_photo)).setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private static Bitmap load(String path) {
        // A path that starts with "http" is opened as a URL stream; anything else is opened as a
        // local file. try-with-resources closes the stream in both cases.
        try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path)) {
            // decodeStream also returns null when the data cannot be decoded as an image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "load failed: " + e.getMessage());
            return null;
        }
    }
}
