/*
 * Reads image-quality thresholds from the job JSON. Most getters clamp a 0..1000 value through
 * readClamped and fall back to defaultValue. Those defaults follow a pattern: a base number, with
 * separate overrides for driver licenses and ID cards, for passports, and sometimes for checks.
 * Names not handled here defer to MiSnapParams.defaultValue. getRequestOcr works differently: it
 * reads the JSON directly, forces 0 for types that are not supported IDs or for values outside
 * 0..2, and records the forced value in the shared params.
 */
package com.lanlazo.misnap.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageQualityParams extends MiSnapParams {

    public ImageQualityParams(JSONObject json) {
        super(json);
    }

    public final boolean isOcrRequested() {
        // True only for 1 or 2, which getRequestOcr already limits to supported ID types.
        return getRequestOcr() == 1 || getRequestOcr() == 2;
    }

    public final String getSessionName() {
        String value = "";

        try {
            String key = "EXTRA_TEST_SCIENCE_SESSION_NAME";
            // An absent key, or any failure while reading it, leaves the empty string.
            if (json.has(key)) {
                value = json.getString(key);
            }
        } catch (Exception ignored) {
        }

        return value;
    }

    public final boolean isCaptureModeTwo() {
        final int min = 1;
        final int max = 2;
        // Computes the default inline (VIN 1, else 2). This class's defaultValue has no
        // MiSnapCaptureMode case, so it would reach the parent and return -1.
        final int defaultValue = documentType.isVin() ? 1 : 2;

        int value = readClamped("MiSnapCaptureMode", min, max, defaultValue);

        return value == 2;
    }

    public final int getRequestOcr() {
        int value = 0;
        try {
            // An absent key makes getInt throw, so value stays 0 and nothing is stored.
            value = json.getInt("MiSnapRequestOCR");

            // Check cases at which we should not request OCR even when overridden
            if (!documentType.isSupportedId() || value < 0 || value > 2) {
                // OCR only supported for supported IDs
                value = 0;

                // Writes to the static sharedParams, not to this object's json, so a later call
                // reads the original value again and repeats the reset. For example, a check with
                // 1 and a passport with 5 both yield 0.
                storeValue("MiSnapRequestOCR", value);
            }
        } catch (JSONException ignored) {
            // No MiSnapRequestOCR value at this point
        }

        return value;
    }

    public final int getSharpness() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapSharpness", documentType);

        return readClamped("MiSnapSharpness", min, max, defaultValue);
    }

    public final int getMinPadding() {
        final int min = 0;
        final int max = 90;
        final int defaultValue = defaultValue("MiSnapMinPadding", documentType);

        return readClamped("MiSnapMinPadding", min, max, defaultValue);
    }

    public final int getAngle() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapAngle", documentType);

        return readClamped("MiSnapAngle", min, max, defaultValue);
    }

    public final int getMaxBrightness() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapMaxBrightness", documentType);

        return readClamped("MiSnapMaxBrightness", min, max, defaultValue);
    }

    public final int getBrightness() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapBrightness", documentType);

        return readClamped("MiSnapBrightness", min, max, defaultValue);
    }

    public final int getSolidBackground() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapSolidBackground", documentType);

        return readClamped("MiSnapSolidBackground", min, max, defaultValue);
    }

    public final int getContrast() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapContrast", documentType);

        return readClamped("MiSnapContrast", min, max, defaultValue);
    }

    public final int getCornerConfidence() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapCornerConfidence", documentType);

        return readClamped("MiSnapCornerConfidence", min, max, defaultValue);
    }

    public final int getViewfinderMinFill() {
        // The floor is 200 rather than 0, so a JSON value of 100 is raised to 200 and flagged as
        // clamped.
        final int min = 200;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapViewfinderMinHorizontalFill", documentType);

        return readClamped("MiSnapViewfinderMinHorizontalFill", min, max, defaultValue);
    }

    public final int getMicrConfidence() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapMICRConfidence", documentType);

        return readClamped("MiSnapMICRConfidence", min, max, defaultValue);
    }

    public final int getViewfinderMinPortraitFill() {
        // The floor here is 400, and the default is 875 for every type.
        final int min = 400;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapViewfinderMinHorizontalPortraitFill", documentType);

        return readClamped("MiSnapViewfinderMinHorizontalPortraitFill", min, max, defaultValue);
    }

    public final int getNoGlare() {
        final int min = 0;
        final int max = 1000;
        final int defaultValue = defaultValue("MiSnapNoGlare", documentType);

        return readClamped("MiSnapNoGlare", min, max, defaultValue);
    }

    public static int defaultValue(final String param, final DocumentType type) {
        int result = -1;

        switch (param) {
            case "MiSnapAngle":
                // Driver licenses and ID card fronts and backs get 100; passports and all other
                // types keep 225.
                result = 225;

                if (type != null && (type.isDriverLicense() || type.isIdCardFront() || type.isIdCardBack())) {
                    result = 100;
                }
                break;
            case "MiSnapBrightness":
                // Checks keep 330. Otherwise passports get 200 and driver licenses or ID cards get
                // 400, while other types such as VIN stay at 330.
                result = 330;

                if (type != null && !type.isCheck()) {
                    if (type.isPassport()) {
                        result = 200;
                    } else if (type.isDriverLicense() || type.isIdCardFront() || type.isIdCardBack()) {
                        result = 400;
                    }
                }
                break;
            case "MiSnapContrast":
                result = 600;

                if (type != null) {
                    if (type.isDriverLicense() || type.isIdCardFront() || type.isIdCardBack()) {
                        result = 640;
                    } else if (type.isPassport()) {
                        // The passport default is 0, the bottom of getContrast's range.
                        result = 0;
                    }
                }
                break;
            case "MiSnapCornerConfidence":
                result = 600;

                if (!type.isCheck()) {
                    if (type.isDriverLicense() || type.isIdCardFront() || type.isIdCardBack()) {
                        result = 800;
                    } else if (type.isPassport()) {
                        result = 10;
                    }
                }
                break;
            case "MiSnapMaxBrightness":
                result = 820;
                break;
            case "MiSnapMICRConfidence":
                result = 0;

                // ACH types pass isCheckFront, so they get 800 before the passport and TD1 test is
                // reached. A 1-line MRZ gets 10, and everything else gets 0.
                if (type.isCheckFront()) {
                    result = 800;
                } else if (type.isPassport() || type.isTd1()) {
                    result = 140;
                } else if (type.isOneLineMrzType()) {
                    result = 10;
                }
                break;
            case "MiSnapMinPadding":
                result = 7;

                if (type != null && type.isSupportedId()) {
                    result = 35;
                }
                break;
            case "MiSnapNoGlare":
                result = 0;

                if (type.isPassport()) {
                    result = 640;
                } else if (type.isDriverLicense() || type.isIdCardFront() || type.isIdCardBack()) {
                    result = 590;
                }
                break;
            case "MiSnapSharpness":
                result = 600;

                // Check fronts and unlisted types share 600; check backs get 550, driver licenses
                // and ID cards 720, and passports 690.
                if (type.isCheckFront()) {
                    result = 600;
                } else if (type.isCheckBack()) {
                    result = 550;
                } else if (type.isDriverLicense() || type.isIdCardFront() || type.isIdCardBack()) {
                    result = 720;
                } else if (type.isPassport()) {
                    result = 690;
                }
                break;
            case "MiSnapViewfinderMinHorizontalFill":
                result = 700;

                if (type != null) {
                    // readClamped returns defaults without clamping, so keeping these values (270,
                    // 335, 700) within getViewfinderMinFill's 200..1000 range depends on this
                    // table.
                    if (type.isDriverLicense() || type.isIdCardFront() || type.isIdCardBack()) {
                        result = 270;
                    } else if (type.isPassport()) {
                        result = 335;
                    }
                }
                break;
            case "MiSnapViewfinderMinHorizontalPortraitFill":
                result = 875;
                break;
            case "MiSnapRequestOCR":
                result = 0;
                break;
            case "MiSnapSolidBackground":
                result = 750;

                // Driver licenses, ID cards and passports default to 0; every other type,
                // including checks and barcodes, gets 750.
                if (type != null && (type.isDriverLicense() || type.isIdCardFront() || type.isIdCardBack() || type.isPassport())) {
                    result = 0;
                }
                break;
            // No getter in this class reads config.geo; it reaches only callers of defaultValue.
            case "config.geo":
                result = 1;
                break;
            default:
                // Unknown names fall through to the orientation, image quality and max size
                // defaults, or to -1.
                result = MiSnapParams.defaultValue(param, type);
                break;
        }

        return result;
    }
}
