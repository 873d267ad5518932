package com.quararia.chaoda.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmaps fetched from a URL, and bitmaps with rounded corners.
 */
public class BitmapFillet {

    /**
     * Downloads and decodes the picture at the URL; null when it cannot be had. Blocks, so call it
     * off the main thread.
     */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds to connect and ten to read; when either runs out, the IOException ends
            // in the null return.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // try-with-resources closes the stream before finally disconnects.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A copy of the bitmap with its corners rounded by the given radius in pixels.
     */
    public static Bitmap setBitmapBorder(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        // A new bitmap the size of the source; ARGB_8888 keeps the corners outside the rounded
        // rectangle transparent.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle starts at 0,0, so the shader paints each source pixel at its own position
        // and CLAMP is never reached inside it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // One radius for both axes; for example, a 100×100 source with radius 10 loses a 10-pixel
        // arc at each corner. The source bitmap is left as it was.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return result;
    }
}
