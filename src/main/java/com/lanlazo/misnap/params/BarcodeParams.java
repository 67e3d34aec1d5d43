/*
 * Supplies fallback integers for barcode settings by name and document type; names not handled
 * here yield -1.
 */
package com.lanlazo.misnap.params;

import org.json.JSONObject;

public final class BarcodeParams extends MiSnapParams {
    public BarcodeParams(JSONObject json) {
        super(json);
    }

    public static int defaultValue(final String param, final DocumentType type) {
        int result = -1;

        switch (param) {
            case "BarCodeTypes":
                // Set default barcode type based on document type
                if (type.equals("PDF417")) {
                    // DocumentType.equals accepts a String, so only a type of exactly PDF417 takes
                    // this branch.
                    result = 64;
                } else {
                    result = 4063;
                }

                break;
            case "BarCodeSpeed":
                result = 2;
                break;
        }

        return result;
    }
}
