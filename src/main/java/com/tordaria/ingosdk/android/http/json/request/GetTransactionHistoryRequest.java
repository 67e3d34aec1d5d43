/*
 * Requests transaction history through GetTransactionHistory with a card id, a transaction id, a
 * paging reference number and a page size. The reply is read as a TransactionSearchResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.TransactionSearchResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class GetTransactionHistoryRequest
        extends BaseRequest
{
    public String cardId;
    public String transactionId;
    public String pagingTransactionReferenceNumber;
    /**
     * Stays 0 if never assigned, because the empty constructor sets nothing; the String fields
     * here stay null instead.
     */
    public int pageSize;
    public GetTransactionHistoryRequest() {
    }

    @Override
    public String getMethodName() {
        return "GetTransactionHistory";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressTransactionHistory);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return TransactionSearchResponse.class;
    }
}
