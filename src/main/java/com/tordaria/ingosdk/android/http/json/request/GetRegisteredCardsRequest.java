/*
 * Lists registered cards through GetRegisteredCards, taking no parameters and showing the common
 * progress text. It expects a MobileCardResponse, the same reply type RegisterCardRequest uses.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class GetRegisteredCardsRequest
        extends BaseRequest
{
    /**
     * Declares no fields, so nothing in this class selects which cards are listed.
     */
    public GetRegisteredCardsRequest() {
    }

    @Override
    public String getMethodName() {
        return "GetRegisteredCards";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return MobileCardResponse.class;
    }
}
