/*
 * Sends a photo file to Baidu OCR's vehicle licence recognition and hands the answer back through
 * a one-method listener.
 */
package com.quararia.chaoda.util;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;

import java.io.File;

/**
 * Text recognition of photos through Baidu OCR.
 */
public class RecognizeService {

    /**
     * A failure reaches the listener as null, so the OCRError's details are dropped.
     */
    public interface ServiceListener {
        /**
         * The service's JSON answer, or null when recognition failed.
         */
        void onResult(String result);
    }

    /**
     * Recognises the vehicle licence in the photo at filePath.
     */
    public static void recVehicleLicense(Context context, String filePath, ServiceListener listener) {
        // The call returns at once and the answer comes later through the callback; listener must
        // not be null.
        OCR.getInstance(context).recognizeVehicleLicense(new File(filePath), new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                listener.onResult(result);
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(null);
            }
        });
    }
}
