/*
 * Sends an email, a password and a Facebook auth token to AuthenticateCustomerWithFacebook, and
 * inherits from RequestContainingGeoLocation. It reuses the password login's progress text and the
 * MobileAuthResponse reply type.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.RequestContainingGeoLocation;
import com.tordaria.ingosdk.android.http.json.response.MobileAuthResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class AuthenticateCustomerWithFacebookRequest
        extends RequestContainingGeoLocation
{
    /**
     * The empty constructor leaves all three credential fields null until the caller assigns them.
     */
    public String email;
    public String password;
    public String facebookAuthToken;
    public AuthenticateCustomerWithFacebookRequest() {
    }

    @Override
    public String getMethodName() {
        return "AuthenticateCustomerWithFacebook";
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
