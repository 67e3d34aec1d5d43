/*
 * Builds an AddPromoCode call that ties a promo code to a card id and a transaction id and shows
 * the add-promo progress text while it runs. It asks for the reply to be read as a
 * PersistStatusResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.PersistStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/**
 * Not final, unlike most requests in this package, so it can be subclassed.
 */
public class AddPromoRequest
        extends BaseRequest
{
    public String cardId;
    public String promoCode;
    public String transactionId;

    public AddPromoRequest() {
    }

    @Override
    public String getMethodName() {
        return "AddPromoCode";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressAddPromo);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return PersistStatusResponse.class;
    }
}
