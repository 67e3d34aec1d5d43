package com.tordaria.ingosdk.android.http.asynctask;

import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

/** A web API call that carries the device's location (filled in for location-carrying requests). */
public class LocationRequiredApiCallAsyncTask extends ApiCallAsyncTask {
    public LocationRequiredApiCallAsyncTask(BaseApiCallAsyncTaskCallback callback, BaseRequest request) {
        super(callback, request, true);
    }
}
