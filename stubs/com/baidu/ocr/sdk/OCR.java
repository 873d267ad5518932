// Stand-in for Baidu's OCR SDK (com.baidu.ocr.sdk, not served by any registry). The recognition
// engine is Baidu's cloud service and is not rebuilt: every request reports an error, so the app's
// "recognition failed" path runs.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;

import java.io.File;

public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Recognises a vehicle licence photo; the listener gets the service's JSON answer or an error.
     */
    public void recognizeVehicleLicense(File image, OnResultListener<String> listener) {
        // The listener runs before this returns; the Baidu OCR SDK answers later, after its
        // network request.
        if (image == null || !image.isFile()) {
            listener.onError(new OCRError("no image: " + image));
        } else {
            listener.onError(new OCRError("OCR service not available"));
        }
    }
}
