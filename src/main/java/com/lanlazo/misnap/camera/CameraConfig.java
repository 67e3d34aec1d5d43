package com.lanlazo.misnap.camera;

/**
 * This interface provides a couple of configuration parameters for the native
 * camera: which camera to open, the default and maximum image sizes, and the
 * aspect ratio tolerance. For example, 0.0 is the aspect tolerance for the back
 * camera and 0.12 for the front camera.
 */

public interface CameraConfig {

    /**
     * Indicates whether to open the front or back facing camera.
     *
     * @return True if the Front Camera is to be used, False otherwise.
     */
    boolean isFrontFacing();

    /**
     * Retrieves the Camera facing constant of the camera to open.
     *
     * @return An integer which is the Camera facing constant.
     */
    int getCameraFacing();

    /**
     * Retrieves the default camera size.
     *
     * @return The default camera resolution.
     */
    Resolution getDefaultSize();

    /**
     * Retrieves the tolerance for aspect ratio used for selecting a camera resolution.
     *
     * @return a float which represents the aspect ratio tolerance.
     */
    float getAspectTolerance();

    /**
     * Retrieves the largest camera resolution.
     *
     * @return The maximum camera resolution.
     */
    Resolution getMaxSize();

    /**
     * Indicates whether the camera supports autofocus.
     *
     * @return a boolean indicating whether the camera supports autofocus.
     */
    boolean supportsFocus();
}
