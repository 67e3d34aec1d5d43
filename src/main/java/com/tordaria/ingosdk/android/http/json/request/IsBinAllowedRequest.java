/*
 * Request for the IsBinAllowed operation, carrying card details and a billing address. The reply
 * is a BooleanResponse whose value field holds the yes/no answer.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.BooleanResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Asks whether a card's issuer range is accepted. */
public class IsBinAllowedRequest extends BaseRequest {
    /**
     * These are the same ten fields as IsCardAllowedRequest; only the operation name returned by
     * getMethodName differs.
     */
    public String cardNumber;
    public String binNumber;
    public String cardNickname;
    public String expirationMonthYear;
    public String nameOnCard;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String zip;

    @Override
    public String getMethodName() {
        return "IsBinAllowed";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return BooleanResponse.class;
    }
}
