/*
 * Carries a single deposit's TransactionData as the review answer, with the inherited error code
 * and message.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;

/** The review state of a deposit. */
public class ReviewStatusResponse extends MobileStatusResponse {
    public TransactionData transactionData;
}
