package com.tordaria.ingosdk.android.asynctask.callback;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * What a screen does around a background task: the progress dialog shown while it runs, and the result it
 * gets back on the main thread.
 */
public abstract class AsyncTaskCallback<T> {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public AsyncTaskCallback(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Shows the task's progress message, unless the screen is already going away. */
    public void showProgressDialog(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        safeDismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void safeDismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (RuntimeException ignored) {
                // the window is already gone with its activity
            }
            progressDialog = null;
        }
    }

    /** The task's result, on the main thread. */
    public abstract void onResult(T result);
}
