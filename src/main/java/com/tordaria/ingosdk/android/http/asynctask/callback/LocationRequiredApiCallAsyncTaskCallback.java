package com.tordaria.ingosdk.android.http.asynctask.callback;

import android.app.Activity;
import android.view.View;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;

/**
 * The answer to a call the server only takes with the device's location. When the location could not be
 * had the customer is asked to retry, which calls onLocationErrorRetry; other failures go the usual way.
 */
public abstract class LocationRequiredApiCallAsyncTaskCallback extends BaseApiCallAsyncTaskCallback {

    /** The device's location could not be read. */
    public static final int ERROR_LOCATION_UNAVAILABLE = -1337;
    /** The customer has not allowed location access. */
    public static final int ERROR_LOCATION_PERMISSION = -1338;

    public LocationRequiredApiCallAsyncTaskCallback(Activity activity) {
        super(activity);
    }

    public abstract void onLocationErrorRetry();

    @Override
    public void onFailure(MobileStatusResponse response) {
        Activity activity = getActivity();
        if (response.errorCode == ERROR_LOCATION_UNAVAILABLE && activity != null && !activity.isFinishing()) {
            ShowAttentionDialog.showAttentionDialog(activity, activity.getClass(),
                    response.errorMessage, activity.getString(StringRes.okButton), null,
                    activity.getString(StringRes.retry), new DismissDialogOnClickListener.FollowUpActionListener() {
                        @Override
                        public void onClick(View view) {
                            onLocationErrorRetry();
                        }
                    });
            return;
        }
        super.onFailure(response);
    }
}
