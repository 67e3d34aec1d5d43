/*
 * Configures the back camera: 1280x720 default and 1920x1080 maximum sizes, zero aspect tolerance
 * and autofocus support. CameraController uses it when getUseFrontCamera() is 0, and
 * StaticImageCamera uses it when highRes is set.
 */
package com.lanlazo.misnap.camera;

import android.hardware.Camera;

public final class HighResCameraConfig implements CameraConfig {

    @Override
    public final boolean isFrontFacing() {
        return false;
    }

    @Override
    public final int getCameraFacing() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public final Resolution getDefaultSize() {
        // A new Resolution is returned on every call, so callers may change it without affecting
        // later calls.
        return new Resolution(1280, 720);
    }

    @Override
    public final float getAspectTolerance() {
        return 0.0f;
    }

    @Override
    public final Resolution getMaxSize() {
        return new Resolution(1920, 1080);
    }

    @Override
    public final boolean supportsFocus() {
        return true;
    }
}
