package com.lanlazo.misnap.camera;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Applies the preview size to the preview's surface holder and layout params, and centers
 * the preview when its parent is a {@link RelativeLayout} or a {@link FrameLayout}.
 */
public final class PreviewLayoutRunnable implements Runnable {
    /**
     * The preview view to resize and the resolution to apply; both are set once and never
     * replaced.
     */
    public final CameraPreviewView preview;
    public final Resolution size;

    public PreviewLayoutRunnable(CameraPreviewView preview, Resolution size) {
        this.preview = preview;
        this.size = size;
    }

    @Override
    public final void run() {
        // Fixing the holder size makes the surface buffer match the chosen resolution, whatever
        // size the view is laid out at.
        preview.getHolder().setFixedSize(size.width, size.height);
        ViewGroup.LayoutParams params = preview.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
        }
        // Parents other than RelativeLayout or FrameLayout still get the size, but no centering.
        params.width = size.width;
        params.height = size.height;
        preview.setLayoutParams(params);
    }
}
