// Stand-in for the uCrop image cropper (com.yalantis:ucrop), on androidx Fragment. It shows no
// cropping screen: start() cuts the largest centred part of the source image that has the asked
// aspect ratio (or copies the source as it is when no ratio is set or it can't be decoded), writes
// it to the destination Uri and hands the fragment the result as a cropper activity would:
// onActivityResult(REQUEST_CROP, RESULT_OK, data) with getOutput(data) = the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    private static final int RESULT_ERROR = 96;
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String TAG = "UCrop";

    private final Uri source;
    private final Uri destination;
    private float ratioX;
    private float ratioY;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        ratioX = x;
        ratioY = y;
        return this;
    }

    /** Crops on the main thread after the caller returns, then delivers the result. */
    public void start(Context context, Fragment fragment) {
        final ContentResolver resolver = context.getContentResolver();
        new Handler(Looper.getMainLooper()).post(() -> {
            int resultCode = Activity.RESULT_OK;
            Intent data = new Intent();
            try {
                crop(resolver);
                data.putExtra(EXTRA_OUTPUT_URI, destination);
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "crop failed", e);
                // On failure the result intent carries no error, unlike uCrop, which puts the
                // Throwable in its error extra for UCrop.getError to read.
                resultCode = RESULT_ERROR;
            }
            if (fragment.isAdded()) {
                fragment.onActivityResult(REQUEST_CROP, resultCode, data);
            }
        });
    }

    private void crop(ContentResolver resolver) throws IOException {
        Bitmap bitmap = null;
        if (ratioX > 0 && ratioY > 0) {
            try (InputStream in = open(resolver, source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            copy(resolver);
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = Math.round(w * ratioY / ratioX);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * ratioX / ratioY);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2,
                Math.max(1, cropW), Math.max(1, cropH));
        String path = destination.getPath();
        // The format here follows the destination's extension (PNG for ".png", otherwise JPEG),
        // unlike uCrop, which writes in its set compress format (JPEG by default) whatever the
        // name.
        boolean png = path != null && path.toLowerCase().endsWith(".png");
        try (OutputStream out = create(resolver, destination)) {
            if (out == null) {
                throw new IOException("cannot write " + destination);
            }
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private void copy(ContentResolver resolver) throws IOException {
        try (InputStream in = open(resolver, source);
             OutputStream out = create(resolver, destination)) {
            if (in == null || out == null) {
                throw new IOException("cannot copy " + source + " to " + destination);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
    }

    private static OutputStream create(ContentResolver resolver, Uri uri) throws IOException {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? new FileOutputStream(uri.getPath()) : resolver.openOutputStream(uri);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
