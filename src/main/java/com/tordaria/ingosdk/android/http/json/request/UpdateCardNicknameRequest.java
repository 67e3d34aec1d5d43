/*
 * Request for the UpdateCardNickname operation, carrying a card id and new name. The reply is
 * parsed as MobileCardResponse, the type GetRegisteredCardsAsyncTask stores in the user session on
 * success.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Renames a card. */
public class UpdateCardNicknameRequest extends BaseRequest {
    public String cardId;
    public String cardNickname;

    @Override
    public String getMethodName() {
        return "UpdateCardNickname";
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
