/*
 * Describes an AcceptTermsAndConditions call that carries a terms identifier and a version string.
 * It sets only the method name and progress text, so the response type comes from BaseRequest, and
 * both fields stay null until the caller assigns them.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

public final class AcceptTermsAndConditionsRequest
        extends BaseRequest
{
    public String termsAndConditionsId;
    public String version;
    public AcceptTermsAndConditionsRequest() {
    }

    @Override
    public String getMethodName() {
        return "AcceptTermsAndConditions";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressAcceptTerms);
    }
}
