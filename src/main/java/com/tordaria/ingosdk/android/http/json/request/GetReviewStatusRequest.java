/*
 * Request for the GetReviewStatus operation for one deposit, shown with the common progress text,
 * with the reply parsed as ReviewStatusResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.ReviewStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Reads the review state of a deposit. */
public class GetReviewStatusRequest extends BaseRequest {
    /**
     * Null unless set before the request is sent.
     */
    public String transactionId;

    @Override
    public String getMethodName() {
        return "GetReviewStatus";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return ReviewStatusResponse.class;
    }
}
