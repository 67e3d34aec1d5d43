package com.lanlazo.misnap.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanlazo.misnap.utils.MiSnapUtils;

import java.lang.ref.WeakReference;

/**
 * Owns the camera of a capture and follows the device orientation: when it changes (and is not
 * locked), the preview is re-oriented after a short settle delay (performCall).
 */
public class CameraHost {
    public static final long SETTLE_DELAY_MS = 300;

    public final WeakReference<Context> contextRef;
    public final Context appContext;
    public final CameraApi camera;
    public volatile boolean orientationLocked;
    public int currentOrientation;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean delayedRunnablePosted;
    public final Runnable delayedRunnable = new ControllerCallTask(this);
    public CameraOrientationListener orientationListener;

    public CameraHost(Context context, CameraApi camera) {
        this.contextRef = new WeakReference<>(context);
        this.appContext = context.getApplicationContext();
        this.camera = camera;
        this.currentOrientation = MiSnapUtils.getDeviceOrientation(context);
    }

    /** Starts following orientation changes. */
    public void start() {
        orientationListener = new CameraOrientationListener(this, appContext);
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        handler.removeCallbacks(delayedRunnable);
        delayedRunnablePosted = false;
    }

    /** Turns the preview to the current display rotation. */
    public void performCall() {
        delayedRunnablePosted = false;
        Context context = contextRef.get();
        if (context != null && camera.isOpen()) {
            camera.setDisplayOrientation(MiSnapUtils.getCameraRotation(context));
        }
    }
}
