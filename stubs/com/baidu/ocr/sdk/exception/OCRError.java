// Stand-in for Baidu's OCR SDK (com.baidu.ocr.sdk): the error a recognition request reports.
package com.baidu.ocr.sdk.exception;

public class OCRError extends RuntimeException {
    public OCRError(String message) {
        super(message);
    }
}
