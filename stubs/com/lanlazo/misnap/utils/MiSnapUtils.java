// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.utils;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class MiSnapUtils {
    /** The id of the last camera opened. */
    public static int lastCameraId = 0;

    private MiSnapUtils() {}

    /** The device orientation as the SDK codes it: 1 portrait, 0 landscape, 9 upside down, 8 reverse landscape. */
    public static int getDeviceOrientation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90: return 0;
            case Surface.ROTATION_180: return 9;
            case Surface.ROTATION_270: return 8;
            default: return 1;
        }
    }

    /** The display's rotation (Surface.ROTATION_0 .. ROTATION_270). */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
    }

    /** Whether a frame taken at this rotation (degrees) is upside down relative to the sensor. */
    public static boolean toImageRotation(int rotation) {
        int normalized = ((rotation % 360) + 360) % 360;
        return normalized >= 180;
    }

    /** Degrees the camera image must turn to appear upright on the display. */
    public static int getCameraRotation(Context context) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int sensor = 90;
        try {
            Camera.getCameraInfo(lastCameraId, info);
            sensor = info.orientation;
        } catch (RuntimeException ignored) {
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int display = wm == null ? 0 : wm.getDefaultDisplay().getRotation() * 90;
        return (sensor - display + 360) % 360;
    }

    /** Tells the workflow's UI a message id (UI_FRAGMENT_BROADCASTER, as the workflow sends its own). */
    public static void broadcastMessage(Context context, int messageId) {
        Intent intent = new Intent("UI_FRAGMENT_BROADCASTER");
        intent.putExtra("UI_FRAGMENT_BROADCAST_MESSAGE_ID", messageId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
