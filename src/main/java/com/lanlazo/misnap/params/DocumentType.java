/*
 * Wraps a document type string and classifies it by exact match or by prefix, so the parameter
 * classes can pick defaults per category. A null constructor argument becomes the empty string,
 * which matches none of the predicates. isSupportedId groups the six ID-style categories.
 */
package com.lanlazo.misnap.params;

import androidx.annotation.NonNull;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public final class DocumentType implements Serializable {

    public final String type;

    public DocumentType(@NonNull final String type) {
        this.type = type == null ? "" : type;
    }

    @NonNull
    @Override
    public String toString() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Equal to a String with the same text as well as to another DocumentType, so callers can
        // compare directly against literals such as PDF417.
        return (o instanceof String && type.equals(o)) || (o instanceof DocumentType && type.equals(o.toString()));
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    public boolean isBarcode() {
        return type.equals("BARCODES") || type.equals("PDF417");
    }

    public boolean isCheck() {
        // ACH prefixes count as checks and also as check fronts, but never as check backs.
        return type.startsWith("Check") ||
               type.startsWith("ACH");
    }

    public boolean isCheckBack() {
        return type.startsWith("CheckBack");
    }

    public boolean isCheckFront() {
        return type.startsWith("CheckFront") ||
               type.startsWith("ACH");
    }

    public boolean isDriverLicense() {
        return type.startsWith("DRIVER_LICENSE");
    }

    public boolean isIdCardBack() {
        return type.startsWith("ID_CARD_BACK");
    }

    public boolean isIdCardFront() {
        return type.startsWith("ID_CARD_FRONT");
    }

    public boolean isOneLineMrzType() {
        return type.startsWith("1LINE_MRZ");
    }

    public boolean isPassport() {
        return type.startsWith("PASSPORT");
    }

    public boolean isTd1() {
        return type.startsWith("TD1");
    }

    public boolean isVin() {
        return type.equals("VIN");
    }

    public boolean isSupportedId() {
        return isDriverLicense() || isIdCardFront() || isIdCardBack() || isPassport() || isTd1() || isOneLineMrzType();
    }
}
