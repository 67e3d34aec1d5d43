/*
 * Authenticates a partner session through AuthenticatePartnerSso using a partner connect id and an
 * SSO token. It also sends device, partner, platform and app version details as plain strings.
 * Unlike the customer logins it extends BaseRequest directly, yet it still expects a
 * MobileAuthResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.MobileAuthResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class AuthenticatePartnerSSORequest
        extends BaseRequest
{
    public String partnerConnectId;
    public String ssoToken;
    public String device;
    public String partner;
    public String platform;
    public String platformVersion;
    public String appVersion;
    public AuthenticatePartnerSSORequest() {
    }

    @Override
    public String getMethodName() {
        // Cased "Sso", unlike the "AuthenticateCustomerSSO" name, so the two strings are not
        // interchangeable.
        return "AuthenticatePartnerSso";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return MobileAuthResponse.class;
    }
}
