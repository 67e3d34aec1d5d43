/*
 * Pairs each identification type with its text id; ids are mixed case, e.g. DRIVERS_LICENSE gives
 * "drivingLicense" and ITIN gives "iTIN", so string comparisons must match case exactly.
 */
package com.renmenia.commonapi.domain.model.account;

import org.jetbrains.annotations.NotNull;

public enum IdentificationType {
    SSN("ssn"),
    DRIVERS_LICENSE("drivingLicense"),
    PASSPORT("passport"),
    MCAS("mcas"),
    ITIN("iTIN"),
    EIN("ein"),
    NATIONAL_ID("nationalIdCard");

    @NotNull
    private final String id;

    IdentificationType(String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return id;
    }
}
