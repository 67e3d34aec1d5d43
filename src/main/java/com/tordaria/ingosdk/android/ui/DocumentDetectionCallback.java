package com.tordaria.ingosdk.android.ui;

/** Where the document camera delivers its capture (a JPEG) or the error that stopped it. */
public interface DocumentDetectionCallback {
    void documentCapture(byte[] bytes);

    void detectionError(Exception e);
}
