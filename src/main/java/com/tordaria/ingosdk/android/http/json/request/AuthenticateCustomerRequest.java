/*
 * Carries an email and password for an AuthenticateCustomer call and shows the authenticate
 * progress text. It inherits from RequestContainingGeoLocation rather than BaseRequest directly.
 * Its reply is parsed as a MobileAuthResponse, the same type the SSO and Facebook login requests
 * use.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.RequestContainingGeoLocation;
import com.tordaria.ingosdk.android.http.json.response.MobileAuthResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class AuthenticateCustomerRequest
        extends RequestContainingGeoLocation
{
    public String email;
    public String password;
    public AuthenticateCustomerRequest() {
    }

    @Override
    public String getMethodName() {
        return "AuthenticateCustomer";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressAuthenticate);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return MobileAuthResponse.class;
    }
}
