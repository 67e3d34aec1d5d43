package com.tordaria.ingosdk.android.ui.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.tordaria.ingosdk.android.util.Logger;

import java.io.IOException;
import java.util.List;

/** Shows a camera's preview on the given surface, turned for the screen's rotation. */
public class Preview extends ViewGroup implements SurfaceHolder.Callback {

    private static final Logger logger = new Logger(Preview.class);

    private final SurfaceView surfaceView;
    private final boolean portrait;
    private final int rotation;
    private Camera camera;

    public Preview(Context context, SurfaceView surfaceView, boolean portrait, int rotation) {
        super(context);
        this.surfaceView = surfaceView;
        this.portrait = portrait;
        this.rotation = rotation;
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(this);
        }
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null && surfaceView != null) {
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
            } catch (IOException e) {
                logger.error("Could not show the preview", e);
            }
        }
    }

    /** True when the camera can focus on its own before a picture. */
    public boolean isAutoFocusAvailable() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setCamera(camera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            int degrees = rotation * 90;
            camera.setDisplayOrientation(portrait ? (90 - degrees + 360) % 360 : (360 - degrees) % 360);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
