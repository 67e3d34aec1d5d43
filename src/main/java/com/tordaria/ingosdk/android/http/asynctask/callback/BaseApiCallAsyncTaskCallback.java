/*
 * Routes each finished API call's response. onResult first dismisses the progress dialog, then
 * sends errorCode SUCCESS to the subclass's onSuccess. Anything else goes to onFailure, including
 * a null result, which is replaced by an ERROR_UNREADABLE response with no message. The default
 * onFailure drops the failure once the activity is gone or finishing. For ERROR_SESSION_INVALID it
 * resets the user session and shows the session-invalid dialog; otherwise it shows the server's
 * message.
 */
package com.tordaria.ingosdk.android.http.asynctask.callback;

import android.app.Activity;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.asynctask.callback.AsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.SessionInvalidDismissOnClickListener;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;

/**
 * The answer to a web API call: onSuccess for errorCode 0, onFailure otherwise. By default a failure shows
 * the server's message; a session the server no longer knows ends the local one and closes the SDK.
 */
public abstract class BaseApiCallAsyncTaskCallback extends AsyncTaskCallback<MobileStatusResponse> {

    public BaseApiCallAsyncTaskCallback(Activity activity) {
        super(activity);
    }

    public abstract void onSuccess(MobileStatusResponse response);

    public void onFailure(MobileStatusResponse response) {
        Activity activity = getActivity();
        // No dialog can be shown on a missing or finishing activity, so the failure is dropped
        // without any message.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (response.errorCode == MobileStatusResponse.ERROR_SESSION_INVALID) {
            UserSession session = InstanceManager.getUserSession();
            if (session != null) {
                // The local session is cleared before the dialog appears, so it is gone whether or
                // not the customer taps OK.
                session.reset();
            }
            ShowAttentionDialog.showAttentionDialog(activity, activity.getClass(),
                    activity.getString(StringRes.sessionInvalidMessage), activity.getString(StringRes.okButton),
                    new SessionInvalidDismissOnClickListener(activity), null, null);
            return;
        }
        String message = response.errorMessage;
        // A null or empty server message falls back to the generic error text; for example,
        // errorMessage null shows the DIALOG_MESSAGE_ERROR string.
        if (message == null || message.isEmpty()) {
            message = activity.getString(StringRes.DIALOG_MESSAGE_ERROR);
        }
        ShowAttentionDialog.showAttentionDialog(activity, activity.getClass(), message,
                activity.getString(StringRes.okButton), null, null, null);
    }

    @Override
    public void onResult(MobileStatusResponse result) {
        // Dismissed before either branch so the progress dialog never stays up behind a result
        // dialog or a finished screen.
        safeDismissProgressDialog();
        if (result != null && result.errorCode == MobileStatusResponse.SUCCESS) {
            onSuccess(result);
        } else {
            // Replacing null means onFailure overrides can read errorCode without their own null
            // check.
            onFailure(result != null ? result
                    : new MobileStatusResponse(MobileStatusResponse.ERROR_UNREADABLE, null));
        }
    }
}
