/*
 * Carries one page of the customer's deposit history as TransactionData items, together with the
 * inherited error code and message.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;
import java.util.List;

/** A page of the customer's deposit history. */
public class TransactionSearchResponse extends MobileStatusResponse {
    public List<TransactionData> searchResults;
}
