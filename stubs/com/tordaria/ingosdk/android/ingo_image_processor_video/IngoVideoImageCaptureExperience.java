// Stand-in for the Ingo SDK's video image-processor module (IngoVideoImageCaptureExperience), which
// no registry serves and the tree does not hold. It captures a check side with the SDK's own automatic
// camera screen (which stores the picture where DepositFundsActivity reads it) and hands back no extra
// picture bytes.
package com.tordaria.ingosdk.android.ingo_image_processor_video;

import android.app.Activity;
import android.content.Intent;

import com.tordaria.ingosdk.android.ingo_image_processor.ImageCaptureExperience;

import java.util.Map;

public class IngoVideoImageCaptureExperience implements ImageCaptureExperience {

    private static final String PICTURE_DATA_KEY = "com.tordaria.ingosdk.android.extra.picture_data";

    /** Request code 1 is the front of the check (camera picture type 0), 2 the back (type 1). */
    @Override
    public void startImageCapture(Activity activity, int requestCode, Map<String, Object> params) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.tordaria.ingosdk.android.ui.activity.AutomaticCameraActivity");
        intent.putExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type", requestCode - 1);
        intent.putExtra("com.tordaria.ingosdk.android.extra.orientation", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getPictureDataIntentKey() {
        return PICTURE_DATA_KEY;
    }
}
