/*
 * Wraps a single ClientOcrData object for the StoreOcrData call. It shows the store-OCR progress
 * text and takes its reply type from BaseRequest. The object stays null until the caller assigns
 * it.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.model.ClientOcrData;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

public final class StoreOcrDataRequest
        extends BaseRequest
{
    public ClientOcrData clientOcrData;
    public StoreOcrDataRequest() {
    }

    @Override
    public String getMethodName() {
        return "StoreOcrData";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressStoreOcrData);
    }
}
