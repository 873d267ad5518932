/*
 * Checks that the camera capture authority maps a file in the app's cache directory to a content
 * URI, with "cache" as the path segment and the file name after it.
 */
package com.quararia.chaoda.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyProviderTest {

    @Test
    public void pickerCameraAuthoritySharesTheAppsFiles() {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "capture.jpg");
        Uri uri = FileProvider.getUriForFile(context, "com.quararia.chaoda.file.provider", photo);
        // getUriForFile throws IllegalArgumentException when no configured path covers the file.
        assertEquals("content://com.quararia.chaoda.file.provider/cache/capture.jpg", uri.toString());
    }
}
