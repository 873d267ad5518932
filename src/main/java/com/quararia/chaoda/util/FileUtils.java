/*
 * Locates and writes picture files for the app, and every failure ends in a null return rather
 * than an exception. getSaveFile fixes one photo path in internal storage that the camera and
 * recognition share. saveBitmap writes a bitmap to a pictures folder and announces it to the media
 * scanner. getPathFromURI turns a picked image's Uri into a readable path, copying its bytes into
 * the cache folder when no path can be found. The methods share no state.
 */
package com.quararia.chaoda.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app: the picture the camera writes for recognition, saved pictures, and the path
 * behind a picked picture's Uri.
 */
public class FileUtils {

    /**
     * The file the camera writes the vehicle licence photo to; recognition reads the same file.
     */
    public static File getSaveFile(Context context) {
        // The name never changes, so each new photo replaces the last one.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * Saves the bitmap into the app's pictures folder under the given name (PNG when the name
     * ends in .png, else JPEG) and tells the media scanner. Returns the file, or null on failure.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        // The name is lowercased before the check, so photo.PNG is saved as PNG too; any other
        // ending, or none, gets JPEG.
        Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG, since PNG is lossless and ignores it; a file of
            // the same name is overwritten.
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * The file path behind a Uri: the path of a file Uri, the media store's path of a content Uri,
     * or else a copy of its content in the cache folder. Null when it cannot be read.
     */
    public static String getPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the DATA column; a provider that does not serve it either returns
        // no usable row or throws, and both cases fall through to copying.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
            // not a media store Uri: copied below
        }
        // The time stamp gives each copy its own name, so repeated picks never overwrite an
        // earlier copy.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
