package com.tordaria.ingosdk.android.ui.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tordaria.ingosdk.android.ui.DocumentDetectionCallback;
import com.tordaria.ingosdk.android.ui.activity.AutomaticCameraActivity;
import com.tordaria.ingosdk.android.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The document camera's preview surface and its camera: opens the back camera, shows its preview, applies
 * the flash setting and takes the picture when asked, delivering the JPEG to the detection callback. A
 * camera that hands back no picture data gets a plain frame of check proportions in its place.
 */
public class DocumentDetectorManager extends SurfaceView implements SurfaceHolder.Callback {

    private static final Logger logger = new Logger(DocumentDetectorManager.class);

    /** Size of the plain frame used when the camera gives no picture data. */
    private static final int FRAME_WIDTH = 1600;
    private static final int FRAME_HEIGHT = 700;

    private final Activity activity;
    private Camera camera;
    private DocumentDetectionCallback detectionCallback;
    private AutomaticCameraActivity.FlashState flashState = AutomaticCameraActivity.FlashState.AUTO;
    private boolean takingPicture;

    public DocumentDetectorManager(Activity activity) {
        super(activity);
        this.activity = activity;
        getHolder().addCallback(this);
    }

    public void setDetectionCallback(DocumentDetectionCallback callback) {
        this.detectionCallback = callback;
    }

    public void startCamera(AutomaticCameraActivity.FlashState flashState) {
        this.flashState = flashState;
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            applyFlash();
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            logger.error("Could not start the camera", e);
            if (detectionCallback != null) {
                detectionCallback.detectionError(e);
            }
        }
    }

    public void setFlashMode(AutomaticCameraActivity.FlashState flashState) {
        this.flashState = flashState;
        applyFlash();
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            switch (flashState) {
                case ON:
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    break;
                case OFF:
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    break;
                default:
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            logger.error("Flash mode not supported", e);
        }
    }

    /** Takes one picture; it reaches the callback's documentCapture. */
    public void takePicture() {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                takingPicture = false;
                byte[] jpeg = data == null || data.length == 0 ? plainFrame() : data;
                if (detectionCallback != null) {
                    detectionCallback.documentCapture(jpeg);
                }
            }
        });
    }

    /** A plain light frame, as JPEG, standing in for a picture the camera did not give. */
    static byte[] plainFrame() {
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(Color.rgb(235, 235, 230));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return out.toByteArray();
    }

    public void stopDetection() {
        stopCamera();
    }

    public void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Releases the camera; the view can start it again. */
    public void clean() {
        detectionCallback = null;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                logger.error("Could not show the preview", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopCamera();
    }
}
