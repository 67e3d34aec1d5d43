/*
 * Lets the user photograph a franked (voided) check, uploads that image for the current
 * transaction, and then polls the server for the transaction's review status until it reaches a
 * success or declined outcome. The first submit tap uploads the stored void image. Later taps
 * fetch the review status first and re-upload only for the statuses checked there; otherwise they
 * resume polling. Polling runs through loopingReviewStatusCallback, which re-posts itself every
 * POLLING_INTERVAL_MILLIS while isSafeForNetworkActivity is true. onStop clears that flag,
 * onResume restarts polling when shouldBePolling is set, and voidTaken and voidUploaded survive
 * activity recreation through the saved Bundle.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.asynctask.StoreImageBytesApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;
import com.tordaria.ingosdk.android.http.json.request.GetReviewStatusRequest;
import com.tordaria.ingosdk.android.http.json.response.ReviewStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.ConfigurablePermissionListener;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.TransactionManager;
import com.tordaria.ingosdk.android.ui.fragment.NotNowDialogFragment;
import com.tordaria.ingosdk.android.ui.view.CheckPreviewView;
import com.tordaria.ingosdk.android.ui.view.IngoButton;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.FilesUtil;
import com.karumi.dexter.Dexter;

import java.util.LinkedHashMap;
import java.util.Map;

public class CheckFrankingActivity extends TransactionActivity {

    /**
     * Request code given to both capture paths, the image capture experience and
     * AutomaticCameraActivity, and matched in onActivityResult.
     */
    private static final int REQUEST_VOID = 1;
    /**
     * Bundle keys under which onSaveInstanceState stores voidTaken and voidUploaded for
     * initOnCreate to restore.
     */
    private static final String VOID_TAKEN = "void taken";
    private static final String VOID_UPLOADED = "void uploaded";
    public static final int ANIMATION_DURATION = 333;
    /**
     * Delay between review status requests while polling, 8000 ms or 8 seconds.
     */
    public static final int POLLING_INTERVAL_MILLIS = 8000;
    public ImageView logo;
    public View root;
    public CheckPreviewView checkPreview;
    public IngoButton submit;
    public IngoButton dismiss;
    public ReviewStatusResponse grsp;
    /**
     * Counts submit taps; the pre-increment in the click listener makes the first tap equal 1, and
     * onBackPressed picks the leave-review dialog once it is above zero.
     */
    public int submitCount;
    public BaseApiCallAsyncTaskCallback loopingReviewStatusCallback;
    public StoreImageBytesApiCallAsyncTask frankingTask;

    /**
     * Set true by every getReviewStatus call and cleared by stopPolling; a delayed poll reads it
     * when it fires, not when it is scheduled, so a poll queued before onStop is dropped unless
     * another request re-armed the flag.
     */
    private boolean isSafeForNetworkActivity;
    /**
     * Tells onResume to restart polling; set after a successful upload or when restored state
     * shows the void was uploaded, and cleared on a terminal status.
     */
    private boolean shouldBePolling;
    private boolean voidTaken = false;
    private boolean voidUploaded = false;

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        // checkPreview, submit and dismiss are used below without being looked up here, so
        // gatherViews must already have assigned them.
        setContentView(ResourceIdsMain.activity_check_franking);

        TextView infoText = (TextView) findViewById(ViewIds.check_franking_info_text);
        String fundingDestinationName = InstanceManager.getBuildConfigs().getOverrideString("FUNDING_DESTINATION_NAME");
        // A null or empty override falls back to the default destination name, which is then
        // substituted into the instruction format string.
        if (fundingDestinationName == null || TextUtils.isEmpty(fundingDestinationName))
            fundingDestinationName = getString(StringRes.default_funding_destination_name);
        infoText.setText(String.format(getString(StringRes.check_franking_instructions), fundingDestinationName));

        checkPreview.hideRootBorder();

        String screenTitleOverride = InstanceManager.getBuildConfigs().getOverrideString("SCREEN_TITLE_CHECK_FRANKING");
        if (screenTitleOverride != null && !TextUtils.isEmpty(screenTitleOverride)) {
            setActionBarTitle(screenTitleOverride);
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap uploads directly; every later tap asks for the review status
                // before deciding whether to upload again.
                if (++submitCount == 1) {
                    submitFrankedCheck();
                } else {
                    getReviewStatus(new BaseApiCallAsyncTaskCallback(CheckFrankingActivity.this) {
                        @Override
                        public void onSuccess(MobileStatusResponse result) {
                            ReviewStatusResponse rsp = (ReviewStatusResponse) result;
                            TransactionData td = rsp.transactionData;
                            if (td != null) {
                                int status = td.processingStatus;
                                // these statuses allow the franked void image to be uploaded
                                if (status == 1014 || status == 1016) {
                                    submitFrankedCheck();
                                    return;
                                }
                            }
                            // Missing transaction data or any other status hands the result off to
                            // the polling loop by issuing a new request with the looping callback.
                            getReviewStatus(loopingReviewStatusCallback);
                        }
                    });
                }
            }
        });
        // Stays disabled until a void image exists; showVoidImageAndEnableUpload enables it.
        submit.setEnabled(false);

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        checkPreview.setText(getString(StringRes.check_franking_tap_to_capture));
        // Tapping the preview waits 10 ms, then asks for the camera permission through Dexter; on
        // grant it opens either the image capture experience with a "void" doctype or
        // AutomaticCameraActivity, both with REQUEST_VOID, and the denial lambda itself does
        // nothing.
        checkPreview.setOnClickListener(v -> checkPreview.postDelayed(() ->
            Dexter.withContext(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new ConfigurablePermissionListener(
                        grantedResponse -> {
                            if (isImageCaptureExperienceEnabled()) {
                                Map<String, Object> params = new LinkedHashMap<>();
                                addMiSnapBrandingParams(params);
                                params.put("doctype", "void");
                                getImageCaptureExperience().startImageCapture(CheckFrankingActivity.this, REQUEST_VOID, params);
                            } else {
                                Intent voidIntent = new Intent(this, AutomaticCameraActivity.class);
                                voidIntent.putExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type", 4);
                                startActivityForResult(voidIntent, REQUEST_VOID);
                            }
                            return null;
                        },
                        this,
                        InstanceManager.getBuildConfigs().getDialogTitlePermissionDeniedCamera(),
                        InstanceManager.getBuildConfigs().getDialogMessagePermissionDeniedCamera(),
                        StringRes.permission_denied_settings,
                        () -> null,
                        true)
                )
                .check(),
            10
        ));

        // Handles each review status result: terminal success, terminal decline, or another poll
        // after the interval.
        loopingReviewStatusCallback = new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onSuccess(MobileStatusResponse result) {
                grsp = ((ReviewStatusResponse) result);
                TransactionData td = grsp.transactionData;

                // Type 200 with processing status 1101, or type 100 with load status 1011, counts
                // as success and stops polling; td is dereferenced without a null check here.
                if ((td.mobileTransactionTypeId == 200
                        && td.processingStatus == 1101)
                    || (td.mobileTransactionTypeId == 100
                        && td.loadStatus == 1011)) {
                    shouldBePolling = false;
                    showSuccessDialog(grsp, true);
                    resetFrankingPendingState();

                } else if (td.processingStatus == 1009
                        || td.processingStatus == 1007
                        || td.processingStatus == 1010
                        || td.processingStatus == 1016) {
                    // Each of the four listed processing statuses ends polling as a decline; both
                    // void flags are reset so a recreated activity does not restore the captured
                    // or uploaded state.
                    shouldBePolling = false;
                    hideLeaveTransactionDialog();
                    showDeclinedDialog(grsp.transactionData);
                    submit.setEnabled(false);
                    if (grsp.transactionData.processingStatus == 1009) {
                        InstanceManager.getUserSession().setLastServerActivityTime(-1);
                    }
                    resetFrankingPendingState();
                    voidTaken = false;
                    voidUploaded = false;

                } else {
                    // Any other status posts the next request on the main looper after 8 seconds,
                    // and the request is sent only if stopPolling has not run since.
                    Handler h = new Handler(getMainLooper());
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (isSafeForNetworkActivity) {
                                getReviewStatus(loopingReviewStatusCallback);
                            }
                        }
                    }, POLLING_INTERVAL_MILLIS);
                }
            }
        };

        // Restores capture state; the uploaded check runs after the taken check, so the submit
        // button that showVoidImageAndEnableUpload enabled is disabled again when the void was
        // already uploaded.
        if (savedInstanceState != null) {
            voidTaken = savedInstanceState.getBoolean(VOID_TAKEN, false);
            if (voidTaken) {
                showVoidImageAndEnableUpload();
            }
            voidUploaded = savedInstanceState.getBoolean(VOID_UPLOADED, false);
            if (voidUploaded) {
                submit.setEnabled(false);
                checkPreview.setClickable(false);
                // onResume runs after this, so setting the flag here makes polling resume on
                // recreation.
                shouldBePolling = true;
            }
        }
    }

    @Override
    public void gatherViews() {
        // Looks up the views that initOnCreate and applyBranding use.
        logo = (ImageView) findViewById(ViewIds.check_franking_logo);
        root = findViewById(ViewIds.check_franking_root);
        checkPreview = (CheckPreviewView) findViewById(ViewIds.check_franking_preview);
        submit = (IngoButton) findViewById(ViewIds.check_franking_submit);
        dismiss = (IngoButton) findViewById(ViewIds.check_franking_dismiss);
    }

    @Override
    public void applyBranding() {
        // set branding
        super.applyBranding();
        IngoBranding branding = IngoBranding.getInstance();
        // Branding colors and drawables are resolved from names in IngoBranding at runtime.
        root.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getContentBackgroundColor()));

        try {
            // getIdentifier returns 0 for an unknown name and getDrawable then throws; the
            // background catch takes any Exception, while the logo catch below takes only
            // Resources.NotFoundException.
            Drawable image = getResources()
                    .getDrawable(
                            getResources().getIdentifier(branding.getContentBackgroundImage(), "drawable", getApplicationContext()
                                    .getPackageName()));
            root.setBackgroundDrawable(image);
        } catch (Exception e) {
            logger.error("Could not find partner background", e);
        }

        try {
            Drawable image = getResources().getDrawable(getResources().getIdentifier(branding.getPartnerLogo(), "drawable", getApplicationContext().getPackageName()));
            logo.setImageDrawable(image);
        } catch (Resources.NotFoundException e) {
            logger.error("Could not find partner logo", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VOID) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the image capture experience path writes the returned bytes to the void
                // file here; a result from AutomaticCameraActivity writes nothing in this method.
                if (isImageCaptureExperienceEnabled()) {
                    FilesUtil.writeVoidBytes(this, data.getByteArrayExtra(getImageCaptureExperience().getPictureDataIntentKey()));
                }
                showVoidImageAndEnableUpload();
                voidTaken = true;
                // A newly captured image replaces any earlier one, so it counts as not uploaded
                // yet.
                voidUploaded = false;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getCancellingWhere() {
        // Identifier returned through the TransactionActivity override to tell where the user
        // cancelled.
        return "CANCEL_ON_FRANKING";
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(VOID_TAKEN, voidTaken);
        outState.putBoolean(VOID_UPLOADED, voidUploaded);
    }

    /**
     * Shows the captured void image in the preview and enables submit; used after capture and on
     * restore.
     */
    private void showVoidImageAndEnableUpload() {
        checkPreview.loadVoidImage();
        checkPreview.hideTextAndCamera();
        checkPreview.hideTranslucentView();
        submit.setEnabled(true);
    }

    /**
     * Locks the preview and submit button, then uploads the void file for the current transaction
     * through StoreImageBytesApiCallAsyncTask; the task is kept in frankingTask so onDestroy can
     * cancel it.
     */
    private void submitFrankedCheck() {
        checkPreview.showTranslucentView();
        checkPreview.showProgress();
        checkPreview.setText(getString(StringRes.check_franking_uploading));
        checkPreview.setClickable(false);
        submit.setEnabled(false);

        StoreImageBytesApiCallAsyncTask.StoreImageBytesInfo sibi = new StoreImageBytesApiCallAsyncTask.StoreImageBytesInfo();
        sibi.isVoid = true;
        sibi.imageFile = FilesUtil.getVoidFile(this);
        sibi.isColor = true;
        sibi.imageType = 0;
        sibi.transactionId = TransactionManager.getInstance().getTransactionId();
        BaseApiCallAsyncTaskCallback c = new BaseApiCallAsyncTaskCallback(CheckFrankingActivity.this) {
            @Override
            public void onFailure(MobileStatusResponse rsp) {
                super.onFailure(rsp);
                checkPreview.hideProgress(false);
                checkPreview.setClickable(true);
                checkPreview.setText(getString(StringRes.check_franking_upload_retry));
                submit.setEnabled(true);
                voidUploaded = false;
            }

            @Override
            public void onSuccess(MobileStatusResponse rsp) {
                voidUploaded = true;
                try {
                    // getReviewStatus is the only setter that makes this flag true, so polling
                    // starts here only if an earlier request set it and stopPolling has not
                    // cleared it since; otherwise shouldBePolling lets onResume start it.
                    if (isSafeForNetworkActivity) {
                        getReviewStatus(loopingReviewStatusCallback);
                    }
                    resetFrankingPendingState();
                    shouldBePolling = true;
                    dismiss.setText(getString(StringRes.check_franking_dismiss_after_upload));
                    checkPreview.setClickable(false);
                } catch (Exception e) {
                    logger.error("Exception After Submitting Franked Image", e);
                }
            }
        };
        frankingTask = new StoreImageBytesApiCallAsyncTask(c, sibi, false);
        frankingTask.execute();
    }

    @Override
    public void onDismiss(int id, boolean isPositiveClicked) {
        // 1121 is the NotNowDialogFragment id used in showNotNowDialog; its negative choice defers
        // the franking through doItLater.
        if (id == 1121) {
            if (!isPositiveClicked) {
                doItLater();
            }
        } else if (id == 1115) {
            if (isPositiveClicked) {
                Intent intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("com.tordaria.ingosdk.android.extratransactionId", TransactionManager.getInstance().getTransactionId());
                startActivityForResult(intent, 32);
                finish();
            } else if (grsp.transactionData.processingStatus == 1016) {
                checkPreview.hideProgress(false);
                checkPreview.setText(getString(StringRes.check_franking_upload_retry));
                checkPreview.setClickable(true);
                submit.setEnabled(true);
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

        } else if (id == 1114) {
            // A positive choice finishes with RESULT_OK, and a negative one leaves the activity
            // open.
            if (isPositiveClicked) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            super.onDismiss(id, isPositiveClicked);
        }
    }

    /**
     * Only clears the flag; a request already in flight still delivers its result, and any delayed
     * poll it schedules checks the flag before sending.
     */
    public void stopPolling() {
        isSafeForNetworkActivity = false;
    }

    /**
     * Marks the session as having a transaction pending franking, when a session and auth response
     * exist, then finishes with RESULT_OK.
     */
    public void doItLater() {
        if (InstanceManager.getUserSession() != null
                && InstanceManager.getUserSession().getMobileAuthResponse() != null) {
            InstanceManager.getUserSession().getMobileAuthResponse().hasTransactionsInFrankingPendingState = true;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Arms the polling flag before sending, so any call, including a single status check from the
     * submit button, re-enables later polls.
     */
    public void getReviewStatus(BaseApiCallAsyncTaskCallback callback) {
        isSafeForNetworkActivity = true;

        GetReviewStatusRequest getReviewStatusRequest = new GetReviewStatusRequest();
        getReviewStatusRequest.showProgressMessage = false;
        getReviewStatusRequest.transactionId = TransactionManager.getInstance().getTransactionId();
        executeApiCallAsyncTask(callback, getReviewStatusRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling that onStop suspended, once an upload has succeeded or was restored.
        if (shouldBePolling)
            getReviewStatus(loopingReviewStatusCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops further polling while the activity is not visible.
        stopPolling();
    }

    @Override
    public void onBackPressed() {
        // After any submit tap, back asks about leaving the review; before that it offers the
        // not-now dialog.
        if (submitCount > 0) {
            showLeaveReviewDialog();
        } else {
            showNotNowDialog();
        }
    }

    /**
     * Removes any fragment already tagged "dialog" in the same transaction so only one is shown,
     * and adds the transaction to the back stack before showing the 1121 dialog.
     */
    public void showNotNowDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment frag = getSupportFragmentManager().findFragmentByTag("dialog");

        if (frag != null) {
            ft.remove(frag);
        }

        ft.addToBackStack(null);

        NotNowDialogFragment.newInstance(1121)
                .show(ft, "dialog");
    }

    /**
     * Clears the session's franking-pending flag, when a session and auth response exist; called
     * on terminal statuses and after a successful upload.
     */
    private void resetFrankingPendingState() {
        if (InstanceManager.getUserSession() != null && InstanceManager.getUserSession().getMobileAuthResponse() != null)
            InstanceManager.getUserSession().getMobileAuthResponse().hasTransactionsInFrankingPendingState = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupts an upload still running when the activity is destroyed; a cancelled AsyncTask
        // calls onCancelled instead of onPostExecute.
        if ((frankingTask != null) && (frankingTask.getStatus().equals(AsyncTask.Status.RUNNING))) {
            frankingTask.cancel(true);
        }
    }
}
