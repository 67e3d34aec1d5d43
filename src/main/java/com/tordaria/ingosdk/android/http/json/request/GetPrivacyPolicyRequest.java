/*
 * Request for the GetPrivacyPolicy operation, shown with the common progress text, with the reply
 * parsed as PrivacyPolicyResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.PrivacyPolicyResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Reads the privacy policy in force. */
public class GetPrivacyPolicyRequest extends BaseRequest {
    /**
     * Both stay null unless the caller sets them before sending.
     */
    public String privacyPolicyId;
    public String version;

    @Override
    public String getMethodName() {
        return "GetPrivacyPolicy";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return PrivacyPolicyResponse.class;
    }
}
