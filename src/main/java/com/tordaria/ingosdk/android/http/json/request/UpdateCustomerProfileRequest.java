/*
 * Carries a customer's name parts, phone numbers and postal address to UpdateCustomerProfile as
 * plain strings. It shows the update-profile progress text and keeps BaseRequest's response type.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

public final class UpdateCustomerProfileRequest
        extends BaseRequest
{
    public String title;
    public String firstName;
    public String middleInitial;
    public String lastName;
    public String suffix;
    public String mobileNumber;
    public String homeNumber;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String zip;
    /**
     * The empty constructor leaves every field null, so any field the caller skips stays null.
     */
    public UpdateCustomerProfileRequest() {
    }

    @Override
    public String getMethodName() {
        return "UpdateCustomerProfile";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressUpdateProfile);
    }
}
