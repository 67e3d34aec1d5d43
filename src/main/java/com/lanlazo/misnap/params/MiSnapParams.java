/*
 * Base class for the parameter classes. It wraps a job JSON object, derives the DocumentType from
 * its MiSnapDocumentType entry at construction, and reads integer settings through readClamped
 * with per-name defaults. Values that readClamped had to correct are written to the static
 * sharedParams object rather than back into json, so corrections from every instance collect in
 * one place until reset replaces it. Subclasses add their own getters and their own static
 * defaultValue, which falls back to this one.
 */
package com.lanlazo.misnap.params;

import org.json.JSONException;
import org.json.JSONObject;

public class MiSnapParams {

    /**
     * One object serves all instances. storeValue writes here and reset replaces it, so references
     * taken earlier keep the old contents.
     */
    public static JSONObject sharedParams = new JSONObject();

    public static void reset() {
        sharedParams = new JSONObject();
    }

    public final void storeValue(String param, int value) {
        try {
            sharedParams.put(param, value);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    public static int defaultValue(final String param, final DocumentType type) {
        int result = -1;

        switch (param) {
            // ID cards, driver licenses and barcodes get 3; checks, passports and all other types
            // get 0.
            case "MiSnapOrientation":
                result = 0;
                if (type != null && (type.isIdCardFront() || type.isIdCardBack() || type.isDriverLicense() || type.isBarcode())) {
                    // ID cards, driver licenses and barcodes use orientation mode 3 by default
                    result = 3;
                }

                if (type != null) {
                    if (type.isCheck() || type.isPassport()) {
                        result = 0;
                    }
                }
                break;
            case "MiSnapImageQuality":
                result = 50;
                if (type != null && (type.isIdCardFront() || type.isIdCardBack() || type.isDriverLicense() || type.isPassport())) {
                    result = 60;
                }
                break;
            case "MiSnapMaxImageHeightAndWidth":
                result = 1920;
                break;
        }

        return result;
    }

    public DocumentType documentType;
    public JSONObject json;
    public ParseState state;

    public MiSnapParams(JSONObject json) {
        // A null argument becomes an empty object, so every getter falls back to its default and
        // the document type is the empty string.
        if (json == null) {
            json = new JSONObject();
        }
        this.json = json;
        this.state = new ParseState();
        // Must run after json is assigned, because getDocumentType reads it; the type is fixed
        // here, and later edits to json do not change it.
        this.documentType = new DocumentType(getDocumentType());
    }

    public final String getDocumentType() {
        String result = "";
        try {
            if (json.has("MiSnapDocumentType")) {
                result = json.getString("MiSnapDocumentType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final int readClamped(String name, int min, int max, int defaultValue) {
        int value;
        try {
            if (json.has(name)) {
                value = json.getInt(name);
                // Example with min 0 and max 1000: a JSON value of 1500 gives 1000 and is stored,
                // -3 gives 0 and is stored, and 500 is returned as is with clamped cleared.
                if (value < min) {
                    // Below range.
                    value = min;
                    state.clamped = true;
                } else if (value > max) {
                    // Above range.
                    value = max;
                    state.clamped = true;
                } else {
                    // In range.
                    state.clamped = false;
                }

                if (state.clamped) {
                    storeValue(name, value);
                }
            } else {
                // An absent key returns the default unchecked and leaves state.clamped as the
                // previous call set it.
                value = defaultValue;
            }
        } catch (Exception e) {
            // A value that getInt cannot convert, such as the text abc, yields min, which is also
            // stored; clamped is not updated on this path.
            value = min;
            e.printStackTrace();

            storeValue(name, value);
        }

        return value;
    }

    public final int getOrientation() {
        final int min = 0;
        final int max = 4;
        final int defaultValue = defaultValue("MiSnapOrientation", documentType);

        return readClamped("MiSnapOrientation", min, max, defaultValue);
    }

    public final int getImageQuality() {
        final int min = 0;
        final int max = 100;
        final int defaultValue = defaultValue("MiSnapImageQuality", documentType);

        return readClamped("MiSnapImageQuality", min, max, defaultValue);
    }

    public final int getMaxImageSize() {
        final int min = 300;
        final int max = 5500;
        final int defaultValue = defaultValue("MiSnapMaxImageHeightAndWidth", documentType);

        return readClamped("MiSnapMaxImageHeightAndWidth", min, max, defaultValue);
    }

    public final boolean isCheck() {
        return documentType.isCheck();
    }

    public final boolean isCheckFront() {
        return documentType.isCheckFront();
    }

    public final boolean isCheckBack() {
        return documentType.isCheckBack();
    }

    public final boolean isPassport() {
        return documentType.isPassport();
    }

    public final boolean isTd1() {
        return documentType.isTd1();
    }

    public final boolean isOneLineMrz() {
        return documentType.isOneLineMrzType();
    }
}
