// Stand-in for the Baidu OCR SDK's CameraActivity (not served). There is no camera: the "photo" is
// the image file named by the system property baidu.ocr.camera.image. It is copied to the
// "outputFilePath" extra and the activity finishes with RESULT_OK; without the property, or when the
// copy fails, it finishes with RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = System.getProperty("baidu.ocr.camera.image");
        String output = getIntent().getStringExtra("outputFilePath");
        int result = RESULT_CANCELED;
        if (image != null && output != null) {
            try (InputStream in = new FileInputStream(image); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                result = RESULT_OK;
            } catch (IOException e) {
                result = RESULT_CANCELED;
            }
        }
        setResult(result);
        finish();
    }
}
