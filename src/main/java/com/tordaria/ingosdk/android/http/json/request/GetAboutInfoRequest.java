/*
 * Request with no fields of its own that calls the GetAboutInfo operation and shows the common
 * progress text.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.GetAboutInfoResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Reads the about texts. */
public class GetAboutInfoRequest extends BaseRequest {

    @Override
    public String getMethodName() {
        return "GetAboutInfo";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    /**
     * Parsing into this class is what lets a callback cast the response it receives to
     * GetAboutInfoResponse.
     */
    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return GetAboutInfoResponse.class;
    }
}
