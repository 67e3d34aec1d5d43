/*
 * Request for the CancelTransaction operation, naming the deposit plus where and why it was
 * cancelled; it shows the common progress text and keeps BaseRequest's default response class.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

/** Cancels the deposit in progress, saying where and why. */
public class CancelTransactionRequest extends BaseRequest {
    public String transactionId;
    public String cancelLocation;
    public String cancelReason;

    @Override
    public String getMethodName() {
        return "CancelTransaction";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }
}
