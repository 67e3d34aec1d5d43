package com.tordaria.ingosdk.android.http.asynctask.callback;

import android.app.Activity;

import com.tordaria.ingosdk.android.http.json.response.ProcessingStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.TransactionManager;

/**
 * The answer to submitting a deposit for processing: the deposit is done on the client side, so the
 * transaction in progress is dropped and the screen closes with RESULT_OK.
 */
public class ProcessTransactionApiCallAsyncTaskCallback extends BaseApiCallAsyncTaskCallback {

    private ProcessingStatusResponse processingStatus;

    public ProcessTransactionApiCallAsyncTaskCallback(Activity activity) {
        super(activity);
    }

    public ProcessingStatusResponse getProcessingStatus() {
        return processingStatus;
    }

    @Override
    public void onSuccess(MobileStatusResponse response) {
        processingStatus = (ProcessingStatusResponse) response;
        TransactionManager.reset();
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
