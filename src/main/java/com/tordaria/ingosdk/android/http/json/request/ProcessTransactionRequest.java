/*
 * Submits a ProcessTransaction call with a transaction id, a card id, an additional fee, a
 * callback identifier and a numeric transaction type. It shows the process-transaction progress
 * text and overrides the reply type.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.ProcessingStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class ProcessTransactionRequest
        extends BaseRequest
{
    public String transactionId;
    /**
     * Held as a long, so it carries whole units only, and it stays 0 if never assigned.
     */
    public long additionalFee;
    public String cardId;
    public String callBackIdentifier;
    /**
     * A numeric code with no mapping in this class; it stays 0 if never assigned.
     */
    public int transactionType;
    public ProcessTransactionRequest() {
    }

    @Override
    public String getMethodName() {
        return "ProcessTransaction";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressProcessTransaction);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        // Parsed as ProcessingStatusResponse.
        return ProcessingStatusResponse.class;
    }
}
