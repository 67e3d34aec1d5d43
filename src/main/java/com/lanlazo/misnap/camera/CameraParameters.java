/*
 * Holds camera settings as plain lists, Resolutions and strings. One constructor copies them from
 * a Camera.Parameters, and the other builds them from given lists, as StaticImageCamera does.
 * CameraController.setParameters writes the sizes, formats, JPEG quality, modes and integer extras
 * back into the device.
 */
package com.lanlazo.misnap.camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class CameraParameters {

    public List<Resolution> previewSizes;
    public List<Resolution> pictureSizes;
    /**
     * May be null, because Camera.Parameters returns null for supported flash modes on a camera
     * without flash.
     */
    public List<String> flashModes;
    public List<String> focusModes;
    public String flashMode;
    public String focusMode;
    public Resolution previewSize;
    public Resolution pictureSize;
    public int previewFormat;
    public int pictureFormat;
    public int jpegQuality;

    // This JSONObject is used to store additional integer camera parameters.
    public JSONObject extras = new JSONObject();

    public CameraParameters(Camera.Parameters params) {
        previewSizes = toSizes(params.getSupportedPreviewSizes());
        pictureSizes = toSizes(params.getSupportedPictureSizes());

        flashModes = params.getSupportedFlashModes();
        focusModes = params.getSupportedFocusModes();

        flashMode = params.getFlashMode();
        focusMode = params.getFocusMode();

        previewSize = toSize(params.getPreviewSize());
        pictureSize = toSize(params.getPictureSize());

        previewFormat = params.getPreviewFormat();
        pictureFormat = params.getPictureFormat();

        jpegQuality = params.getJpegQuality();
    }

    /**
     * Each list must be non-null. The first entry of each list becomes the current value, and an
     * empty list leaves it null; formats and jpegQuality stay 0. For example, flashModes ["torch"]
     * gives flashMode "torch".
     */
    public CameraParameters(List<Resolution> previewSizes, List<Resolution> pictureSizes,
                            List<String> flashModes, List<String> focusModes) {
        this.previewSizes = previewSizes;
        this.pictureSizes = pictureSizes;

        this.flashModes = flashModes;
        this.focusModes = focusModes;

        if (!flashModes.isEmpty()) {
            this.flashMode = flashModes.get(0);
        }

        if (!focusModes.isEmpty()) {
            this.focusMode = focusModes.get(0);
        }

        if (!previewSizes.isEmpty()) {
            this.previewSize = previewSizes.get(0);
        }

        if (!pictureSizes.isEmpty()) {
            this.pictureSize = pictureSizes.get(0);
        }
    }

    /**
     * Copies each Camera.Size into a new Resolution in the same order; a null list throws
     * NullPointerException.
     */
    public final List<Resolution> toSizes(List<Camera.Size> sizes) {
        List<Resolution> curSizes = new ArrayList<Resolution>();

        for (Camera.Size curSize : sizes) {
            curSizes.add(new Resolution(curSize.width, curSize.height));
        }

        return curSizes;
    }

    public final Resolution toSize(Camera.Size size) {
        return new Resolution(size.width, size.height);
    }
}
