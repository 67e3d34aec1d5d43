/*
 * Sets the given CameraPreviewView to GONE when run, which removes it from layout.
 */
package com.lanlazo.misnap.camera;

import android.view.View;

public final class HideViewRunnable implements Runnable {

    public final CameraPreviewView view;

    public HideViewRunnable(CameraPreviewView v) {
        view = v;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
