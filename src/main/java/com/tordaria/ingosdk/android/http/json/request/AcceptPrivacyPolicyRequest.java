/*
 * Request for the AcceptPrivacyPolicy operation, carrying a policy id and version; it shows the
 * common progress text and keeps BaseRequest's default response class.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

/** Accepts a privacy policy version. */
public class AcceptPrivacyPolicyRequest extends BaseRequest {
    public String privacyPolicyId;
    public String version;

    @Override
    public String getMethodName() {
        return "AcceptPrivacyPolicy";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }
}
