/*
 * Registers a card through RegisterCard with its number, name, expiry, nickname and billing
 * address. It inherits from RequestContainingGeoLocation and reads the reply as a
 * MobileCardResponse, like GetRegisteredCardsRequest.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.RequestContainingGeoLocation;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class RegisterCardRequest
        extends RequestContainingGeoLocation
{
    /**
     * Pins the Java serialization version, so serialized instances stay readable only while this
     * value is unchanged.
     */
    private static final long serialVersionUID = 8118922477530108688L;
    public String cardNumber;
    public String nameOnCard;
    /**
     * Month and year are held together in one string, and no format is enforced here.
     */
    public String expirationMonthYear;
    public String zip;
    public String cardNickname;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public RegisterCardRequest() {
    }

    @Override
    public String getMethodName() {
        return "RegisterCard";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressRegisterCard);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return MobileCardResponse.class;
    }
}
