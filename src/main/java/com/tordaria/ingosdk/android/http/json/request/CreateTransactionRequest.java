package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.StringResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Opens a new deposit of the given type for the signed-in customer; the answer is its transaction id. */
public final class CreateTransactionRequest extends BaseRequest {
    public int transactionType;

    @Override
    public String getMethodName() {
        return BaseRequest.CREATE_TRANSACTION;
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return StringResponse.class;
    }
}
