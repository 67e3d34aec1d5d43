/*
 * Reads camera and capture settings from the job JSON held by the parent. Each getter clamps the
 * stored value into its range through readClamped and falls back to this class's defaultValue when
 * the key is absent. Capture mode is the exception: once setCaptureMode runs, the JSON is ignored
 * and the override is returned from then on, and isCaptureModeTwo and isVideoMode both follow that
 * result. Names this class does not handle are passed on to the parent's defaultValue.
 */
package com.lanlazo.misnap.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptureParams extends MiSnapParams {
    /**
     * Returned by getCaptureMode only after setCaptureMode sets overridden, so the initial 2 is
     * never returned.
     */
    public int captureModeOverride = 2;

    public boolean overridden;

    public CaptureParams(JSONObject json) {
        super(json);
    }

    /**
     * No range check here: any int, e.g. 7, is returned unchanged by getCaptureMode, unlike JSON
     * values, which are clamped to 1..2.
     */
    public final void setCaptureMode(int captureMode) {
        captureModeOverride = captureMode;
        overridden = true;
    }

    public final int getCaptureMode() {
        if (overridden) { return captureModeOverride; }

        final int min = 1;
        final int max = 2;
        final int defaultValue = defaultValue("MiSnapCaptureMode", documentType);

        return readClamped("MiSnapCaptureMode", min, max, defaultValue);
    }

    public final int getUseFrontCamera() {
        final int min = 0;
        final int max = 1;
        final int defaultValue = defaultValue("MiSnapUseFrontCamera", documentType);

        return readClamped("MiSnapUseFrontCamera", min, max, defaultValue);
    }

    public final int getTorchMode() {
        final int min = 0;
        final int max = 2;
        final int defaultValue = defaultValue("MiSnapTorchMode", documentType);

        return readClamped("MiSnapTorchMode", min, max, defaultValue);
    }

    public final boolean isCaptureModeTwo() {
        return getCaptureMode() == 2;
    }

    /** Automatic capture from the preview (mode 1); mode 2 is the manual capture the workflow switches to. */
    public final boolean isVideoMode() {
        return getCaptureMode() == 1;
    }

    /** The barcode overlay's layout (1 to 4: centred or rotated guide). */
    public final int getLayoutMode() {
        return readClamped("MiSnapLayoutMode", 1, 4, 1);
    }

    public final int getAllowScreenshots() {
        final int min = 0;
        final int max = 1;
        final int defaultValue = defaultValue("MiSnapAllowScreenshots", documentType);

        return readClamped("MiSnapAllowScreenshots", min, max, defaultValue);
    }

    public final int getFocusMode() {
        final int min = 1;
        final int max = 4;
        final int defaultValue = defaultValue("MiSnapFocusMode", documentType);

        return readClamped("MiSnapFocusMode", min, max, defaultValue);
    }

    public final FrameLoaderParameters getFrameLoaderParameters() {
        try {
            // A missing key returns null. A value that FrameLoaderParameters cannot parse, such as
            // one lacking any of its five keys, is printed and also yields null.
            if (json.has("MiSnapFrameLoaderParameters")) {
                return new FrameLoaderParameters(json.getString("MiSnapFrameLoaderParameters"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static int defaultValue(final String param, final DocumentType type) {
        int result = -1;

        switch (param) {
            case "MiSnapAllowScreenshots":
                result = 0;
                break;
            case "MiSnapCaptureMode":
                // VIN defaults to 1 and all other types default to 2.
                if (type.isVin()) {
                    result = 1;
                } else {
                    result = 2;
                }
                break;
            case "MiSnapFocusMode":
                result = 4;
                break;
            case "MiSnapTorchMode":
                result = 1;
                // IDs and barcodes default to torch mode 0
                if (type.isSupportedId() || type.isBarcode()) {
                    result = 0;
                }
                break;
            case "MiSnapForcedFocusDelay":
                result = 10000;
                break;
            case "MiSnapUseFrontCamera":
                result = 0;
                break;
            default:
                result = MiSnapParams.defaultValue(param, type);
                break;
        }

        return result;
    }
}
