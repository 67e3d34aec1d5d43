/*
 * Declares the camera operations the capture code relies on: opening, preview display and frame
 * callback, parameters, focus, picture capture and release. CameraController implements it over a
 * hardware Camera, and StaticImageCamera implements it over a loaded image.
 */
package com.lanlazo.misnap.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public interface CameraApi {
    public abstract boolean isOpen();

    public abstract int getCameraId();

    public abstract void setDisplayOrientation(int orientation);

    public abstract void setPreviewCallback(FrameCallback callback);

    public abstract void setPreviewDisplay(SurfaceHolder holder) throws IOException;

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract CameraConfig getConfig();

    public abstract CameraParameters getParameters();

    public abstract void setParameters(CameraParameters params);

    public abstract void autoFocus(Camera.AutoFocusCallback callback);

    public abstract void cancelAutoFocus();

    /**
     * CameraController and StaticImageCamera both cast the callback to CameraPreviewView when they
     * deliver the JPEG bytes.
     */
    public abstract void takePicture(PreviewCallback callback);

    public abstract void start();

    public abstract void release();
}
