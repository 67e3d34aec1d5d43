/*
 * Names the DeleteCard method for a single card, identified by cardId. It shows the delete-card
 * progress text and keeps BaseRequest's response type.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

public final class DeleteCardRequest
        extends BaseRequest {
    public String cardId;

    public DeleteCardRequest() {
    }

    @Override
    public String getMethodName() {
        return "DeleteCard";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressDeleteCard);
    }
}
