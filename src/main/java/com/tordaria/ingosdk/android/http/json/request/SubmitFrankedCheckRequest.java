/*
 * Sends a Base64-encoded franked check image to SubmitFrankedCheck for a given transaction id. It
 * shows its own progress text and uses BaseRequest's response type.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

public final class SubmitFrankedCheckRequest
        extends BaseRequest
{
    public String transactionId;
    public String base64FrankedCheckImage;
    public SubmitFrankedCheckRequest() {
    }

    @Override
    public String getMethodName() {
        return "SubmitFrankedCheck";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressSubmitFrankedCheck);
    }
}
