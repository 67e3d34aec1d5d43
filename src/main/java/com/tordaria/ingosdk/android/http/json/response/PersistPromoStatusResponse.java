/*
 * Carries the id of a recorded promo transaction, with the inherited error status.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** A promo transaction recorded. */
public class PersistPromoStatusResponse extends MobileStatusResponse {
    public String transactionId;
}
