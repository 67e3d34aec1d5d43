/*
 * Response carrying one boolean answer in value, beside its inherited status fields.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** A yes/no answer. */
public class BooleanResponse extends MobileStatusResponse {
    public boolean value;
}
