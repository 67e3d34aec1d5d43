/*
 * Request for the CreateTransactionAttempt operation for one deposit and amount. The common
 * progress text shows while it runs, and the reply is parsed as CreateTransactionAttemptResponse,
 * whose value field holds the new attempt's id as a string.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.CreateTransactionAttemptResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Starts a new image attempt for a deposit. */
public class CreateTransactionAttemptRequest extends BaseRequest {
    public String transactionId;
    public long amount;
    public String transactionAttemptId;

    @Override
    public String getMethodName() {
        return "CreateTransactionAttempt";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return CreateTransactionAttemptResponse.class;
    }
}
