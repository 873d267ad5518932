/*
 * Builds and creates app folders under Constant.ROOT_PATH, chooses local names for downloads and
 * video covers, writes and deletes files, and measures storage and folder sizes. It also formats
 * byte counts, lists ".thumbnail" folders, builds share URIs and scales bitmaps. The methods share
 * no state; each works only on its arguments and the root path.
 */
package com.jieli.camera168.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.jieli.camera168.model.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Files and folders of the app under Constant.ROOT_PATH. */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /** ROOT_PATH/root/a/b/c (null parts skipped), made if missing. */
    public static String splicingFilePath(String root, String a, String b, String c) {
        // Empty or null parts are skipped, so ("a", null, "b", "") gives ROOT_PATH/a/b.
        StringBuilder path = new StringBuilder(Constant.ROOT_PATH);
        for (String part : new String[]{root, a, b, c}) {
            if (!TextUtils.isEmpty(part)) {
                path.append(File.separator).append(part);
            }
        }
        File dir = new File(path.toString());
        // A failed mkdirs is only logged, and the path is still returned.
        if (!dir.exists() && !dir.mkdirs()) {
            JL_Log.w(TAG, "mkdirs failed: " + dir);
        }
        return path.toString();
    }

    /** The local name of a download: a photo keeps its name, a video is named by its start, as .mov. */
    public static String getDownloadFilename(FileInfo info) {
        if (info == null) return null;
        if (info.isVideo()) {
            // A video's name comes from its create time alone and always ends in .mov, whatever
            // its name on the device.
            return "VID_" + info.getCreateTime() + ".mov";
        }
        String name = info.getName();
        // Falls back to the last segment of the path when the name is empty. If both are missing,
        // the empty or null name is returned.
        if (TextUtils.isEmpty(name) && info.getPath() != null) {
            name = new File(info.getPath()).getName();
        }
        return name;
    }

    /** The cached cover name of a video. */
    public static String getVideoThumbName(FileInfo info) {
        String name = info.getName();
        if (TextUtils.isEmpty(name) && info.getPath() != null) {
            name = new File(info.getPath()).getName();
        }
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // Only the last extension is cut, so "a.b.avi" gives "a.b.jpg". Because of dot > 0, a name
        // that starts with its only dot, such as ".avi", is kept whole and becomes ".avi.jpg".
        return (dot > 0 ? name.substring(0, dot) : name) + ".jpg";
    }

    public static boolean bytesToFile(byte[] data, String path) {
        if (data == null || TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is not checked. If the folder still does not exist, opening the stream
        // fails and the method returns false.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // FileOutputStream truncates an existing file, so old content is replaced rather than
        // appended to.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            JL_Log.e(TAG, "bytesToFile: " + e.getMessage());
            return false;
        }
    }

    public static boolean checkFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes a file or a folder with its content. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        // listFiles is null for a plain file, so only folders recurse. Their children go first
        // because a folder must be empty before delete succeeds.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (!file.delete()) {
            JL_Log.w(TAG, "delete failed: " + file);
        }
    }

    public static String getExternalMemorySize(Context context) {
        return Formatter.formatFileSize(context, getExternalMemorySize());
    }

    public static long getExternalMemorySize() {
        StatFs statFs = new StatFs(Constant.ROOT_PATH);
        // Total size is blocks times block size; for example, 1000 blocks of 4096 bytes give
        // 4,096,000 bytes.
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    public static long getAvailableExternalMemorySize() {
        StatFs statFs = new StatFs(Constant.ROOT_PATH);
        // Counts only the blocks available to the app, which can be fewer than the free blocks.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /** Bytes as B, KB, MB or GB with two decimals. */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 1536
        // becomes 1.5 with unit KB, giving "1.50KB" with no space before the unit.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // new BigDecimal(double) takes the exact binary value, which is then rounded half-up to
        // two decimals.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /** Every ".thumbnail" folder under the path. */
    public static List<String> queryThumbDirPath(String path) {
        List<String> result = new ArrayList<>();
        collectThumbDirs(new File(path), result);
        return result;
    }

    private static void collectThumbDirs(File dir, List<String> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                // Once a ".thumbnail" folder is found, it is not searched further, so any
                // ".thumbnail" folder inside it is not listed.
                if (".thumbnail".equals(child.getName())) {
                    out.add(child.getPath());
                } else {
                    collectThumbDirs(child, out);
                }
            }
        }
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] children = file.listFiles();
        // For a plain file, or a folder that cannot be listed, the result is the file's own
        // length.
        if (children == null) return file.length();
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /** A content URI for sharing a file. */
    public static Uri getFileUri(Context context, String mime, File file) {
        // FileProvider throws unless a provider with exactly this authority, the package name plus
        // ".camera168.fileprovider", is declared and its paths cover the file.
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".camera168.fileprovider", file);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Scales both axes by the same factor with filtering, so 0.5 turns 200x100 into 100x50. A
        // new bitmap is created, and the source bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
