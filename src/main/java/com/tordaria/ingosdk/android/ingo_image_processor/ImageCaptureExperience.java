package com.tordaria.ingosdk.android.ingo_image_processor;

import android.app.Activity;

import java.util.Map;

/**
 * A capture experience the host app plugs in instead of the SDK's own camera: it starts its capture for a
 * request code and returns the picture's bytes in the result under getPictureDataIntentKey().
 */
public interface ImageCaptureExperience {
    void startImageCapture(Activity activity, int requestCode, Map<String, Object> params);

    String getPictureDataIntentKey();
}
