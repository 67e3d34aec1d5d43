/*
 * Configures the front camera: 640x480 default and 1280x720 maximum sizes, a 0.12 aspect tolerance
 * and no autofocus. CameraController uses it when getUseFrontCamera() is nonzero, and
 * StaticImageCamera uses it when highRes is false.
 */
package com.lanlazo.misnap.camera;

import android.hardware.Camera;

public final class LowResCameraConfig implements CameraConfig {

    @Override
    public final boolean isFrontFacing() {
        return true;
    }

    @Override
    public final int getCameraFacing() {
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public final Resolution getDefaultSize() {
        return new Resolution(640, 480);
    }

    @Override
    public final float getAspectTolerance() {
        return 0.12f;
    }

    @Override
    public final Resolution getMaxSize() {
        return new Resolution(1280, 720);
    }

    @Override
    public final boolean supportsFocus() {
        return false;
    }
}
