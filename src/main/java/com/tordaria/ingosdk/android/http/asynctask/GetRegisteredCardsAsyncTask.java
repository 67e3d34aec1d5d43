/*
 * Runs the parent class's API call, then keeps the answer when it is a successful
 * MobileCardResponse and a user session exists, storing it in that session. The response is
 * returned unchanged either way, so the callback sees the same result whether or not it was
 * stored.
 */
package com.tordaria.ingosdk.android.http.asynctask;

import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.UserSession;

/** A card call whose answer is the customer's card list: the session keeps the new list. */
public class GetRegisteredCardsAsyncTask extends ApiCallAsyncTask {
    public GetRegisteredCardsAsyncTask(BaseApiCallAsyncTaskCallback callback, BaseRequest request) {
        super(callback, request, true);
    }

    @Override
    protected MobileStatusResponse doInBackground(Object... params) {
        MobileStatusResponse response = super.doInBackground(params);
        UserSession session = InstanceManager.getUserSession();
        // All three checks must hold. A failed response or one of another type leaves the
        // session's stored card list as it was, and with no session (null) nothing is stored.
        if (response instanceof MobileCardResponse && response.isSuccess() && session != null) {
            session.setMobileCardResponse((MobileCardResponse) response);
        }
        return response;
    }
}
