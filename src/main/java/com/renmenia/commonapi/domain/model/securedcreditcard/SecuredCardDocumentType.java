/*
 * Pairs two document constants with type strings from getType: MLA gives "MLADocument" and SCRA
 * gives "SCRADocument".
 */
package com.renmenia.commonapi.domain.model.securedcreditcard;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;

public enum SecuredCardDocumentType {
    MLA("MLADocument"),
    SCRA("SCRADocument");

    @SerializedName("type")
    @NotNull
    private final String type;

    SecuredCardDocumentType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
