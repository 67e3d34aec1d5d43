/*
 * Request for the GetTermsAndConditions operation, shown with the common progress text, with the
 * reply parsed as MobileTermsAndConditionsResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.MobileTermsAndConditionsResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Reads the terms and conditions in force. */
public class GetTermsAndConditionsRequest extends BaseRequest {
    /**
     * Both stay null unless the caller sets them before sending.
     */
    public String termsAndConditionsId;
    public String version;

    @Override
    public String getMethodName() {
        return "GetTermsAndConditions";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return MobileTermsAndConditionsResponse.class;
    }
}
