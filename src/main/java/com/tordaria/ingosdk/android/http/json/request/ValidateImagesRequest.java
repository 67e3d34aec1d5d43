/*
 * Sends a transaction attempt id and an amount to ValidateImages and reads the reply as a
 * ValidateImagesResponse. The attempt id uses the same field name as StoreImageRequest.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.ValidateImagesResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class ValidateImagesRequest
        extends BaseRequest
{
    public String transactionAttemptId;
    /**
     * Held as a long, so only whole units fit, and it is 0 until assigned.
     */
    public long amount;
    public ValidateImagesRequest() {
    }

    @Override
    public String getMethodName() {
        return "ValidateImages";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressValidateImages);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return ValidateImagesResponse.class;
    }
}
