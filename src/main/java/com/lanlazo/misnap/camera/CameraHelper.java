package com.lanlazo.misnap.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

import com.lanlazo.misnap.params.CaptureParams;

public final class CameraHelper {

    /**
     * The front camera always gets the config's maximum size, and isDefault gets its default size,
     * whatever the sizes list holds. Otherwise null or empty sizes return null.
     */
    public final Resolution selectBestSize(int width, int height, CaptureParams params,
                                           List<Resolution> sizes, boolean isFrontCamera,
                                           boolean isDefault, CameraConfig config) {
        if (isFrontCamera) {
            return config.getMaxSize();
        } else if (isDefault) {
            return config.getDefaultSize();
        } else if (sizes == null || sizes.size() == 0) {
            return null;
        }

        // 640x480 = 307,200 pixels. Smaller sizes are skipped in the first pass.
        int minRes = 640 * 480;
        Resolution best = null;

        // Target ratio, e.g. 1920x1080 gives 1.777. A height of 0 gives Infinity or NaN.
        double aspectRatio = (double) width / height;
        // Aspect ratio of the best size found so far
        double minDelta = Double.MAX_VALUE;

        // Try to find a resolution that matches the screen resolution.
        for (Resolution size : sizes) {
            double ar = (double) size.width / size.height;
            int sr = size.width * size.height;

            boolean arEqual = aspectRatio == ar;
            boolean deltaMatches = aspectRatio == minDelta;
            // Both branches run on an exact ratio match, so a later exact match of sufficient area
            // replaces an earlier one.
            if ((arEqual && deltaMatches && sr >= minRes) || (arEqual && !deltaMatches && sr >= minRes)) {
                minDelta = ar;
                best = size;
            } else if ((Math.abs(aspectRatio - ar) < Math.abs(aspectRatio - minDelta)
                    && sr >= minRes)) {
                // Aspect ratios are not the same, try to find one as close as possible.
                minDelta = ar;
                best = size;
            }
        }

        // Next, at least look for any size that's smaller than the screen resolution.
        if (best == null) {
            // Fallback: the first size that fits within width x height is taken. It is then
            // replaced only by one that is wider or taller and has more pixels, since area tracks
            // the best's pixel count.
            int area = minRes;

            for (Resolution size : sizes) {
                if (size.width <= width && size.height <= height) {
                    int sr = size.width * size.height;

                    if (best == null
                            || ((size.width > best.width || size.height > best.height) && sr > area)) {
                        area = sr;
                        best = size;
                    }
                }
            }
        }

        if (best != null) {
            // Discard sizes shorter than 600 pixels when the parameters require it
            if (600 > best.height && params.isCaptureModeTwo()) {
                best = null;
            }
        } else if (sizes.size() == 1) {
            return sizes.get(0);
        }

        return best;
    }

    // Computes the display orientation for the camera preview from the
    // current screen rotation and the camera's mounting orientation.
    public final int getDisplayOrientation(Context context, int cameraId) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = manager.getDefaultDisplay().getRotation();
        int degrees = 0;

        // Any other rotation value leaves degrees at 0.
        switch (rotation) {
        case Surface.ROTATION_0:
            degrees = 0;
            break;
        case Surface.ROTATION_90:
            degrees = 90;
            break;
        case Surface.ROTATION_180:
            degrees = 180;
            break;
        case Surface.ROTATION_270:
            degrees = 270;
            break;
        }

        // Back: (90 - 90 + 360) % 360 = 0 for orientation 90 at ROTATION_90, and +360 keeps the
        // value non-negative. Front: (360 - 270 % 360) % 360 = 90 for orientation 270 at
        // ROTATION_0, and the outer % maps 360 to 0.
        return ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ?
                (360 - (info.orientation + degrees) % 360) :
                (info.orientation - degrees + 360)) % 360;
    }
}
