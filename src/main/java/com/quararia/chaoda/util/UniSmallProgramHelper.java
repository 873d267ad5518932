/*
 * Makes sure a mini program's package file is on disk and matches the server's version before
 * asking for it to be opened. navigation checks the file and the version stored in SPUtils under
 * uniVersion_ plus the code. When they do not match, it downloads on a worker thread and then
 * returns to the UI thread to record the version and post the event. getPath, programId and the
 * posted event all read currentCode.
 */
package com.quararia.chaoda.util;

import android.app.Activity;

import com.quararia.chaoda.model.Update;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Opens uni-app mini programs. The program's package (.wgt) is kept in the app's files; it is
 * downloaded again when the server names a newer version. Once the package is in place the
 * UNI_SMALL_OPEN event asks the main screen to start it.
 */
public class UniSmallProgramHelper {
    private static final UniSmallProgramHelper INSTANCE = new UniSmallProgramHelper();
    private static final String KEY_VERSION = "uniVersion_";

    /**
     * The program being opened and the page to open it at (null for its start page).
     */
    public String currentCode;
    public String currentPage;

    /**
     * A single client serves all downloads, so its connection pool is reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    private UniSmallProgramHelper() {
    }

    public static UniSmallProgramHelper getInstance() {
        return INSTANCE;
    }

    public String programId() {
        return currentCode;
    }

    /**
     * Where the package of the current program is kept.
     */
    public String getPath() {
        return packageFile(currentCode).getAbsolutePath();
    }

    private File packageFile(String code) {
        // Packages live under files/unimp in internal storage, one file per program code.
        return new File(new File(BaseContext.getInstance().getAppContext().getFilesDir(), "unimp"), code + ".wgt");
    }

    /**
     * Opens the program whose newest version the server reported, downloading it first when the
     * kept package is missing or of another version.
     */
    public void navigation(Activity activity, Update update, String code) {
        File file = packageFile(code);
        String version = String.valueOf(update.getCode());
        // Both checks are needed: a file with no stored version, or a stored version whose file is
        // gone, each lead to a new download.
        if (file.isFile() && version.equals(SPUtils.get(activity, KEY_VERSION + code, ""))) {
            open();
            return;
        }
        DialogHelper.getInstance().showLoading(activity, "加载中");
        // OkHttp's execute blocks, and network work is not allowed on the main thread, so the
        // download runs on a new thread and its result returns through runOnUiThread.
        new Thread(() -> {
            boolean ok = download(update.getDownloadUrl(), file);
            activity.runOnUiThread(() -> {
                if (ok) {
                    // The version is stored only after the package is in place, so a failed
                    // download leaves the old file and its mark as they were.
                    SPUtils.put(activity, KEY_VERSION + code, version);
                    open();
                } else {
                    DialogHelper.getInstance().dismissLoading();
                    ToastUtil.showToast("小程序下载失败");
                }
            });
        }).start();
    }

    private void open() {
        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.UNI_SMALL_OPEN, currentCode));
    }

    private boolean download(String url, File file) {
        if (url == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Writing to a .part file and renaming it at the end keeps a half-written package from
        // ever sitting under the .wgt name.
        File part = new File(file.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(file);
        } catch (IOException | IllegalArgumentException e) {
            // On a network or URL error the partial file is removed, so the next try starts from
            // nothing.
            part.delete();
            return false;
        }
    }
}
