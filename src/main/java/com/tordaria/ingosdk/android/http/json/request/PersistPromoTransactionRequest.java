/*
 * Sends a card id and a promo code to PersistPromoTransaction and inherits from
 * RequestContainingGeoLocation. It expects a PersistPromoStatusResponse, a different reply type
 * from the PersistStatusResponse that AddPromoRequest uses.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.RequestContainingGeoLocation;
import com.tordaria.ingosdk.android.http.json.response.PersistPromoStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class PersistPromoTransactionRequest
        extends RequestContainingGeoLocation
{
    /**
     * Fixes the Java serialization version, so stored instances deserialize only while this value
     * matches; changing it makes older serialized copies unreadable.
     */
    private static final long serialVersionUID = -6899586416694878357L;
    public String cardId;
    public String promoCode;

    public PersistPromoTransactionRequest() {
    }

    @Override
    public String getMethodName() {
        return "PersistPromoTransaction";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressPersistPromo);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return PersistPromoStatusResponse.class;
    }
}
