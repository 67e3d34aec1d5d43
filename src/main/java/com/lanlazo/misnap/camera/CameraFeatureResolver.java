/*
 * Turns a camera's reported parameters into focus capability flags and checks a resolution against
 * the reported preview sizes. resolveFeatureFlags reads the focus mode strings and, for camera 0
 * only, falls back to the package manager's autofocus feature. It returns the shared all-false
 * defaultFlags whenever params or its focus mode list is null.
 */
package com.lanlazo.misnap.camera;

import android.content.Context;

import java.util.List;

public final class CameraFeatureResolver {
    /**
     * One instance, built in the static block, is returned for every missing input, so a setFlag
     * call on it would change what all such callers see.
     */
    public static CameraFeatureResolver.FeatureFlags defaultFlags;
    public Context context;

    public CameraFeatureResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    public final boolean isSizeSupported(CameraParameters params, Resolution res) {
        List<Resolution> sizes;
        // False for null params, a null list or an empty list; otherwise membership follows
        // Resolution's equals.
        return params != null && (sizes = params.previewSizes) != null && sizes.size() != 0 && sizes.contains(res);
    }

    public final CameraFeatureResolver.FeatureFlags resolveFeatureFlags(CameraParameters params, int whichCamera) {
        CameraFeatureResolver.FeatureFlags result = defaultFlags;
        if (params != null) {
            List<String> focusModes = params.focusModes;
            if (focusModes != null) {
                boolean autoFocus = focusModes.contains("auto");
                // Example: camera 1 whose modes lack "auto" stays false even on a device that has
                // the autofocus feature.
                if (!autoFocus && whichCamera == 0) {
                    autoFocus = this.context.getPackageManager().hasSystemFeature("android.hardware.camera.autofocus");
                }

                boolean continuousVideo = focusModes.contains("continuous-video");
                boolean continuousPicture = focusModes.contains("continuous-picture");
                boolean fixed = focusModes.contains("fixed");
                boolean infinity = focusModes.contains("infinity");
                result = new CameraFeatureResolver.FeatureFlags(autoFocus, continuousVideo, continuousPicture, infinity, fixed);
            }
        }

        return result;
    }

    static {
        defaultFlags = new CameraFeatureResolver.FeatureFlags(false, false, false, false, false);
    }

    public static final class FeatureFlags {
        public boolean[] flags;

        public FeatureFlags(boolean autoFocus, boolean continuousVideo, boolean continuousPicture, boolean infinity, boolean fixed) {
            // Slots: 0 autofocus, 1 continuous video, 2 continuous picture, 3 infinity, 4 fixed;
            // setFlag with any other index throws ArrayIndexOutOfBoundsException.
            this.flags = new boolean[5];
            this.setFlag(0, autoFocus);
            this.setFlag(1, continuousVideo);
            this.setFlag(2, continuousPicture);
            this.setFlag(3, infinity);
            this.setFlag(4, fixed);
        }

        public final void setFlag(int index, boolean flag) {
            this.flags[index] = flag;
        }
    }
}
