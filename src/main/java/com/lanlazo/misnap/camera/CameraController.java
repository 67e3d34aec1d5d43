/*
 * Wraps one android.hardware.Camera behind CameraApi. start() must run first: it picks the
 * back-camera HighResCameraConfig or the front-camera LowResCameraConfig from the capture params
 * and opens the first camera with that facing. Until then, and after release(), isOpen() is false
 * and the other operations do nothing, except that autoFocus reports failure and getParameters
 * returns null. Preview frames and pictures come back through this object as Camera callbacks and
 * are passed on to the listeners stored by setPreviewCallback and takePicture. Every CameraApi
 * method is synchronized on the instance, so opening, releasing and configuring never overlap.
 */
package com.lanlazo.misnap.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;

import com.lanlazo.misnap.params.CaptureParams;
import com.lanlazo.misnap.utils.MiSnapUtils;

public final class CameraController implements CameraApi, Camera.PreviewCallback, Camera.PictureCallback {

    public CaptureParams params;

    /**
     * Only its context is used here, to query the package manager in start().
     */
    public CameraFeatureResolver stateHolder;

    /**
     * Null until start() runs, and replaced on every start() that finds the camera closed.
     */
    public CameraConfig config;

    public PreviewCallback pictureListener;
    public FrameCallback previewListener;

    public Camera camera;
    /**
     * Cleared by release(); isOpen() is true only when this is set and camera is non-null.
     */
    public volatile boolean opened = false;
    /**
     * Stays -1 until a camera opens; start() also copies the opened index to
     * MiSnapUtils.lastCameraId.
     */
    public int cameraId    = -1;

    public CameraController(Context ctx, CaptureParams params) {
        this.params = params;
        stateHolder = new CameraFeatureResolver(ctx);
    }

    @Override
    public final synchronized void start() {
        // A second start() while the camera is open returns at once and keeps the current camera
        // and config.
        if (opened) {
            return; //Already open
        } else {
            //First figure out what config we want.
            config = params.getUseFrontCamera() == 0?
                    new HighResCameraConfig() :
                    new LowResCameraConfig();

            //Check whether camera hardware exists, and if not, throw an exception
            if (!stateHolder.context.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                // A getUseFrontCamera() value of 0 selects the back camera and any other value the
                // front one. The config is assigned before this check, so it changes even when
                // this throws. throwUnchecked lets the checked Exception leave start() although
                // start() declares none.
                throw throwUnchecked(new Exception("MiSnap: Camera Hardware does not exist"));
            }

            //Release the previous camera
            if (camera != null) {
                // Android lets only one Camera object hold a device, so the previous handle is
                // released before another open.
                camera.release();
                opened = false;
            }

            int numberOfCameras = Camera.getNumberOfCameras();

            // Iterate through the number of available cameras
            for (int i = 0; i < numberOfCameras; i++) {
                android.hardware.Camera.CameraInfo info =
                        new android.hardware.Camera.CameraInfo();

                Camera.getCameraInfo(i, info);

                // Open the first camera with the configured facing
                if (info.facing == config.getCameraFacing()) {
                    try {
                        // Camera.open throws a RuntimeException when the device is busy or
                        // unavailable. The catch then releases any handle, and the loop goes on to
                        // the next camera with the same facing.
                        camera = Camera.open(i);

                        cameraId = i;
                        MiSnapUtils.lastCameraId = i;
                        opened = true;
                        break;
                    } catch (Exception ie) {
                        if (camera != null) {
                            camera.release();
                            camera = null;
                            opened = false;
                        }
                    }
                }
            }

            // Reached without a camera when no index had the wanted facing or every open failed.
            if (camera == null) {
                throw throwUnchecked(new Exception("MiSnap: Trouble starting native Camera"));
            }
        }
    }

    @Override
    public final synchronized void setDisplayOrientation(int orientation) {
        if (isOpen()) {
            camera.setDisplayOrientation(orientation);
        }
    }

    @Override
    public final synchronized CameraConfig getConfig() {
        return config;
    }

    @Override
    public final synchronized void autoFocus(Camera.AutoFocusCallback callback) {
        if (isOpen()) {
            camera.autoFocus(callback);
        } else {
            // When closed, the callback still runs, synchronously, with success false and a null
            // Camera.
            callback.onAutoFocus(false, null);
        }
    }

    @Override
    public final synchronized void release() {
        if (isOpen()) {
            // opened is cleared before release so that isOpen() turns false; the camera reference
            // itself is kept.
            opened = false;
            camera.release();
        }
    }

    @Override
    public final synchronized void setPreviewCallback(FrameCallback callback) {
        if (isOpen()) {
            // A null callback stops frame delivery but leaves the earlier previewListener stored.
            if (callback == null) {
                camera.setPreviewCallback(null);
            } else {
                previewListener = callback;
                // Registers this object, so each frame passes through onPreviewFrame before it
                // reaches the listener.
                camera.setPreviewCallback(this);
            }
        }
    }

    @Override
    public final synchronized void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (isOpen()) {
            camera.setPreviewDisplay(holder);
        }
    }

    @Override
    public final synchronized boolean isOpen() {
        return camera != null && opened;
    }

    @Override
    public final synchronized void startPreview() {
        if (isOpen()) {
            camera.startPreview();
        }
    }

    @Override
    public final synchronized void takePicture(PreviewCallback callback) {
        if (isOpen()) {
            pictureListener = callback;
            // Only the JPEG callback is passed; shutter, raw and postview are null. The result
            // arrives in onPictureTaken.
            camera.takePicture(null, null, null, this);
        } else {
            callback.getClass();
        }
    }

    @Override
    public final synchronized int getCameraId() {
        return cameraId;
    }

    @Override
    public final synchronized void cancelAutoFocus() {
        if (isOpen()) {
            camera.cancelAutoFocus();
        }
    }

    @Override
    public final synchronized CameraParameters getParameters() {
        if (isOpen()) {
            try {
                // A RuntimeException from the camera is printed, and null is returned, the same
                // result as when the camera is closed.
                return new CameraParameters(camera.getParameters());
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public final synchronized void setParameters(CameraParameters parameters) {
        if (isOpen()) {
            // Starts from the camera's current parameters, so settings not copied here keep their
            // values. previewSize and pictureSize must be non-null, because their width and height
            // are read unconditionally.
            Camera.Parameters cameraParams = camera.getParameters();
            cameraParams.setPreviewSize(parameters.previewSize.width,
                    parameters.previewSize.height);
            cameraParams.setPictureSize(parameters.pictureSize.width,
                    parameters.pictureSize.height);

            cameraParams.setPreviewFormat(parameters.previewFormat);
            cameraParams.setPictureFormat(parameters.pictureFormat);
            cameraParams.setJpegQuality(parameters.jpegQuality);

            // A null flash or focus mode keeps the camera's current mode.
            if (parameters.flashMode != null) {
                cameraParams.setFlashMode(parameters.flashMode);
            }

            if (parameters.focusMode != null) {
                cameraParams.setFocusMode(parameters.focusMode);
            }

            // Each extra key is written as an integer; for example, extras {"zoom": 2} calls
            // set("zoom", 2). A value that can't be read as an int raises JSONException, which is
            // printed, that key is skipped and the remaining keys still apply.
            Iterator<?> iter = parameters.extras.keys();

            while (iter.hasNext()) {
                String next = (String) iter.next();

                try {
                    int val = parameters.extras.getInt(next);
                    cameraParams.set(next, val);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            // All changes go to the device in one call, and the camera can reject an unsupported
            // combination with a RuntimeException.
            camera.setParameters(cameraParams);
        }
    }

    @Override
    public final synchronized void stopPreview() {
        if (isOpen()) {
            camera.stopPreview();
        }
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        // The camera parameter shadows the field. pictureListener must be a CameraPreviewView, or
        // the cast throws ClassCastException.
        if (camera != null) {
            ((CameraPreviewView)pictureListener).onPictureTaken(data);
        }
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // previewListener must likewise be a CameraPreviewView. These two callbacks are not
        // synchronized.
        if (camera != null) {
            ((CameraPreviewView)previewListener).onPreviewFrame(data);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw throwUnchecked(...), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
