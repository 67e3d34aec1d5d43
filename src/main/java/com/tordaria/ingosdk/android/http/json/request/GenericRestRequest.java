/*
 * A request whose reply type and progress text are supplied at construction instead of being fixed
 * per class. It returns no method name of its own.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public class GenericRestRequest
        extends BaseRequest
{
    /**
     * Transient, so default Java serialization leaves this and progressMessage out of the
     * serialized request. They only choose how the reply is parsed and which text is shown.
     */
    public transient Class responseClass;
    public transient int progressMessage;
    public GenericRestRequest(Class<? extends MobileStatusResponse> responseClass) {
        // Falls back to the generic progress string when the caller gives none.
        this(responseClass, StringRes.progressGenericRequest);
    }

    public GenericRestRequest(Class<? extends MobileStatusResponse> responseClass, int progressMessage) {
        this.responseClass = responseClass;
        this.progressMessage = progressMessage;
    }

    @Override
    public String getMethodName() {
        return null;
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(progressMessage);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return responseClass;
    }
}
