/*
 * Carries a single text value with the inherited status.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** A text answer. */
public class StringResponse extends MobileStatusResponse {
    public String value;

    /**
     * Prints as value alone, so string concatenation shows "null" while value is unset.
     */
    @Override
    public String toString() {
        return value;
    }
}
