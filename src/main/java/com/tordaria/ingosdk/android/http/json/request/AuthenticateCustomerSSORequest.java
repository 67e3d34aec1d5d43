/*
 * Authenticates with an SSO token and a customer id through AuthenticateCustomerSSO, and inherits
 * from RequestContainingGeoLocation like the password login. It shows the common progress text
 * rather than the authenticate text. Its reply is parsed as a MobileAuthResponse, so callers
 * handle it the same way as the other customer logins.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.RequestContainingGeoLocation;
import com.tordaria.ingosdk.android.http.json.response.MobileAuthResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class AuthenticateCustomerSSORequest
        extends RequestContainingGeoLocation
{
    public String ssoToken;
    public String customerId;
    public AuthenticateCustomerSSORequest() {
    }

    @Override
    public String getMethodName() {
        return "AuthenticateCustomerSSO";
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
