/*
 * Watches device rotation and updates the shared CameraHost when the orientation computed by
 * MiSnapUtils changes. On a change it stores the new value, cancels the host's pending
 * delayedRunnable and clears its posted flag. It then logs an analytics event and broadcasts
 * message 20012 through the host's application context. Nothing happens while the host's context
 * is gone or orientationLocked is set.
 */
package com.lanlazo.misnap.camera;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.OrientationEventListener;

import com.lanlazo.misnap.mibidata.AnalyticsTracker;
import com.lanlazo.misnap.utils.MiSnapUtils;

public final class CameraOrientationListener extends OrientationEventListener {

    public final CameraHost cameraController;

    public CameraOrientationListener(CameraHost controller, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.cameraController = controller;
    }

    @Override
    public final void onOrientationChanged(int rotation) {
        CameraHost controller = this.cameraController;
        // contextRef is weak, so once the context is collected every callback is ignored.
        Context context = controller.contextRef.get();
        if (context != null && !controller.orientationLocked) {
            int orientation = MiSnapUtils.getDeviceOrientation(context);
            // The raw angle in rotation is not used. Only a change in the computed orientation
            // counts, so repeated callbacks at the same orientation do nothing.
            if (orientation != controller.currentOrientation) {
                controller.currentOrientation = orientation;
                Handler handler = controller.handler;
                if (handler != null) {
                    // Removing the queued runnable keeps work scheduled under the previous
                    // orientation from running.
                    handler.removeCallbacks(controller.delayedRunnable);
                }
                controller.delayedRunnablePosted = false;

                // Record the new screen orientation
                if (orientation == 0) {
                    AnalyticsTracker.getInstance().addEvent("RL");
                } else if (orientation == 1) {
                    AnalyticsTracker.getInstance().addEvent("PU");
                } else if (orientation == 8) {
                    AnalyticsTracker.getInstance().addEvent("RR");
                } else if (orientation == 9) {
                    AnalyticsTracker.getInstance().addEvent("PD");
                }

                MiSnapUtils.broadcastMessage(controller.appContext, 20012);
            }
        }
    }
}
