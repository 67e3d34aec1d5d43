/*
 * Request for the PersistTransactionAndGetFees operation. Because it extends
 * RequestContainingGeoLocation, it sends latitude, longitude and locationAvailable alongside the
 * transaction id, amount and attempt id. Its reply is parsed as PersistStatusResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.RequestContainingGeoLocation;
import com.tordaria.ingosdk.android.http.json.response.PersistStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Records the deposit's amount and asks for its funds-timing options. */
public class PersistTransactionAndGetFeeRequest extends RequestContainingGeoLocation {
    public String transactionId;
    public long amount;
    public String transactionAttemptId;

    @Override
    public String getMethodName() {
        return "PersistTransactionAndGetFees";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return PersistStatusResponse.class;
    }
}
