/*
 * Request for the UpdateCardExpiration operation, carrying a card id and new month/year. The reply
 * is parsed as MobileCardResponse, the type GetRegisteredCardsAsyncTask stores in the user session
 * on success.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Changes a card's expiry. */
public class UpdateCardExpirationRequest extends BaseRequest {
    public String cardId;
    public String expirationMonthYear;

    @Override
    public String getMethodName() {
        return "UpdateCardExpiration";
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
