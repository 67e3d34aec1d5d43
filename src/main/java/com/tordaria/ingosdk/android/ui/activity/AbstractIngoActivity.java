/*
 * Base activity for the SDK screens. onCreate sets up the action bar and checks that build configs
 * and a user session exist before handing off to the subclass's initOnCreate. setContentView then
 * calls gatherViews and applyBranding, in that order. Background work goes through
 * executeAsyncTask, which remembers the latest task and its callback so onPause can cancel the
 * task and dismiss its progress dialog. A RESULT_CLOSE_ALL result is passed back through
 * onActivityResult, with each activity finishing with the same code. The class also holds shared
 * helpers for session checks, attention dialogs, dialog fragments, logcat upload, reward marking
 * and MiSnap colors.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.asynctask.callback.AsyncTaskCallback;
import com.tordaria.ingosdk.android.http.asynctask.ApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.CustomApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.ClientLogMessage;
import com.tordaria.ingosdk.android.http.json.request.CampaignRewardsIdsRequest;
import com.tordaria.ingosdk.android.http.json.request.LogMessagesRequest;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.ConfigurablePermissionListener;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.listener.SessionInvalidDismissOnClickListener;
import com.tordaria.ingosdk.android.manager.GoogleAnalyticsHelper;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.IngoBuildConfigs;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.service.LocationService;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.ui.fragment.BooleanDialogFragment;
import com.tordaria.ingosdk.android.ui.fragment.CheckFrankingPendingDialog;
import com.tordaria.ingosdk.android.ui.fragment.KycDocumentsInReviewDialogFragment;
import com.tordaria.ingosdk.android.ui.fragment.ManualVerificationDialogFragment;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.Logger;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Subclasses must supply gatherViews and initOnCreate. onDismiss is the BooleanDialogFragment
 * callback for dialogs shown from here.
 */
public abstract class AbstractIngoActivity extends AppCompatActivity implements
        BooleanDialogFragment.BooleanDialogFragmentInterface {
    public static final Logger logger = new Logger(AbstractIngoActivity.class);

    public static final String DIALOG_SSN_REASONS = "DIALOG_SSN_REASONS";

    public static final int REQUEST_FRANKING_DIALOG = 1112;
    public static final int REQUEST_KYC_IN_REVIEW_DIALOG = 1113;
    public static final int REQUEST_SUCCESS_DIALOG = 1114;
    public static final int REQUEST_DECLINED_DIALOG = 1115;
    public static final int REQUEST_PROMISE_DIALOG = 1116;
    public static final int REQUEST_UPON_CHECK_APPROVAL_DIALOG = 1117;
    public static final int REQUEST_MANUAL_VERIFICATION_DIALOG = 1118;
    public static final int REQUEST_CANCEL_DIALOG = 1119;
    public static final int REQUEST_LEAVE_TRANSACTION = 1120;
    public static final int REQUEST_NOT_NOW_DIALOG = 1121;
    public static final int GENERIC_REQUEST_CODE = 32;
    public static final int REQUEST_CAMERA_ACTIVITY = 11213;
    public static final int REQUEST_VERIFY_EMAIL_ACTIVITY = 11214;
    public static final int EXIT_RESULT_CODE = 13;
    public static final int RESULT_CLOSE_ALL = 1337;
    /**
     * Fragment tag shared by the dialog helpers below; the two transaction-based helpers remove
     * any fragment already holding it.
     */
    public static final String DIALOG = "dialog";

    public static final int SDK_MODE_STANDARD = 0;
    public static final int SDK_MODE_INTEGRATED = 1;
    public static final int SDK_MODE_COBRANDED = 2;
    /**
     * Set in onCreate from the FUNDING_DESTINATION_NAME override, or from the default string when
     * that is null or empty. It stays null if onCreate exits early.
     */
    public String fundingDestinationName;

    /**
     * Callback of the most recent executeAsyncTask call; onPause uses it to dismiss that task's
     * progress dialog. Only one is tracked, so a later call replaces it.
     */
    private AsyncTaskCallback<?> asyncTaskCallback;
    /**
     * Most recent task started through executeAsyncTask; onPause cancels it if it is still
     * running.
     */
    private AsyncTask<Object, ?, ?> currentlyExecutingAsyncTask;

    /**
     * Becomes true once setContentView has run branding; nothing in this class sets it back to
     * false.
     */
    public boolean hasBrandingBeenApplied = false;

    // Android Version API Levels
    public static final int FROYO = 8;
    public static final int GINGERBREAD = 9;
    public static final int HONEYCOMB = 11;
    public static final int ICE_CREAM_SANDWICH = 14;

    /**
     * Runs in onCreate before the config and session check, so even an activity that finishes at
     * once shows its action bar. The up indicator is tinted with the branding color using
     * SRC_ATOP, which recolors its opaque pixels and keeps its shape.
     */
    private void initializeActionBar() {
        if (getSupportActionBar() != null) {

            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            Drawable upArrow = getResources().getDrawable(
                    ResourceIds.homeAsUpIndicator);
            upArrow.setColorFilter(
                    Color.parseColor(IngoBranding.getInstance()
                            .getNavigationHomeAsUpIndicatorColor()),
                    PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Fills the map with MiSnap camera colors, parsed from branding strings into ARGB ints. All
     * puts share one try, so the first color that fails to parse stops the rest. Keys added before
     * it stay in the map, later ones are left out, and the error is only logged.
     */
    public void addMiSnapBrandingParams(Map<String, Object> params) {
        try {
            params.put(
                    "camera_flash_button_disabled_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapFlashButtonDisabledColor()));
            params.put(
                    "camera_flash_button_enabled_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapFlashButtonEnabledColor()));
            params.put(
                    "camera_flash_text_disabled_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapFlashTextDisabledColor()));
            params.put(
                    "camera_flash_text_enabled_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapFlashTextEnabledColor()));
            params.put(
                    "camera_cancel_button_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapCancelButtonColor()));
            params.put("camera_cancel_text_color", Color
                    .parseColor(IngoBranding.getInstance()
                            .getMisnapCancelTextColor()));
            params.put("camera_nav_text_color", Color
                    .parseColor(IngoBranding.getInstance()
                            .getMisnapNavTextColor()));
            params.put("camera_hint_text_color", Color
                    .parseColor(IngoBranding.getInstance()
                            .getMisnapHintTextColor()));
            params.put(
                    "camera_tutorial_instruction_text_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapTutorialInstructionTextColor()));
            params.put("camera_tutorial_button_text_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapTutorialButtonTextColor()));
            params.put(
                    "camera_tutorial_button_background_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapTutorialButtonBackgroundColor()));
            params.put(
                    "camera_tutorial_background_color",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapTutorialBackgroundColor()));
            params.put(
                    "camera_detected_check_outline",
                    Color.parseColor(IngoBranding.getInstance()
                            .getMisnapDetectedCheckOutline()));
        } catch (Exception e) {
            logger.error("Error Setting MiSnap Branding Configuration", e);
        }
    }

    /**
     * Gives the action bar a solid branding color first. If a drawable name is configured, that
     * drawable is looked up by name in the app's package and replaces the color. Subclass
     * overrides call super first and then style their own views.
     */
    public void applyBranding() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {

            IngoBranding branding = IngoBranding
                    .getInstance();

            // Reset the background properties
            bar.setBackgroundDrawable(new ColorDrawable(ColorUtils
                    .convertStringColorToInt(branding
                            .getNavigationBackgroundColor())));

            if (!TextUtils
                    .isEmpty(branding.getNavigationBackgroundDrawableName())) {
                try {
                    // getIdentifier returns 0 for an unknown name and getDrawable(0) throws, so a
                    // bad name lands in the catch and keeps the plain color background set above.
                    Drawable background = getResources()
                            .getDrawable(
                                    getResources()
                                            .getIdentifier(
                                                    branding.getNavigationBackgroundDrawableName(),
                                                    "drawable",
                                                    getApplicationContext()
                                                            .getPackageName()));

                    if (background != null) {
                        bar.setBackgroundDrawable(background);
                    }
                } catch (Exception e) {
                    logger.error("Couldn't set action bar background image", e);
                }
            }

        }
    }

    public void applyBranding(boolean labelDisplayName, TextView... textViews) {
        // Always throws; callers must use the no-argument applyBranding.
        throw new RuntimeException("This method should not be used");
    }

    /**
     * Sends the text as a plain-text ACTION_SEND through a system chooser titled "Share Via", so
     * the user picks the receiving app.
     */
    public void dispatchActionShare(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }

    /**
     * Called by setContentView right after the layout is inflated, so subclasses look up their
     * views here; applyBranding runs next and can use them.
     */
    public abstract void gatherViews();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must come before applyBranding. Overrides such as the about screen's style fields that
        // gatherViews fills, and those fields would be null otherwise.
        gatherViews();
        applyBranding();
        hasBrandingBeenApplied = true;
    }

    /**
     * Called from onCreate only when build configs and a user session both exist; subclasses set
     * their title and layout here.
     */
    public abstract void initOnCreate(Bundle savedInstanceState);

    /**
     * Records the callback and task before starting the task so onPause can reach them; params go
     * to AsyncTask.execute unchanged.
     */
    public final void executeAsyncTask(AsyncTaskCallback<?> callbackClass,
                                       AsyncTask<Object, ?, ?> task, Object... params) {
        asyncTaskCallback = callbackClass;
        currentlyExecutingAsyncTask = task;

        task.execute(params);
    }

    public final void executeApiCallAsyncTask(
            BaseApiCallAsyncTaskCallback callbackClass, BaseRequest request) {
        // Shorthand that logs the request.
        executeApiCallAsyncTask(callbackClass, request, true);
    }

    public final void executeApiCallAsyncTask(BaseApiCallAsyncTaskCallback callbackClass,
                                              BaseRequest request, boolean logRequest) {
        // The task is bound to the callback and run through executeAsyncTask, so it is tracked and
        // cancelled on pause like any other. The logRequest flag is also passed on as the execute
        // parameter.
        ApiCallAsyncTask task = new ApiCallAsyncTask(callbackClass, request,
                logRequest);
        executeAsyncTask(callbackClass, task, logRequest);
    }

    /**
     * Marks the given campaign rewards as viewed at the REST base URL plus a customer path. For
     * base R and customer id 42, the target is R + "Customers/42/CampaignRewards/MarkAsViewed".
     * The customer id is read from the current session's customer. Both callbacks are empty, so
     * the result is ignored.
     */
    public void markRewardViewed(String[] hshCampaignRewardIds) {
        String restURL = InstanceManager.getBuildConfigs()
                .getRestURL();
        String customerId = InstanceManager.getUserSession()
                .getCustomer().customerId;

        CampaignRewardsIdsRequest request = new CampaignRewardsIdsRequest();
        request.campaignRewardIds = hshCampaignRewardIds;

        BaseApiCallAsyncTaskCallback impl = new BaseApiCallAsyncTaskCallback(
                this) {

            @Override
            public void onSuccess(MobileStatusResponse response) {

            }

            @Override
            public void onFailure(MobileStatusResponse response) {

            }
        };
        CustomApiCallAsyncTask campaignRewardsMarkAsViewed = new CustomApiCallAsyncTask(
                impl, request, restURL + "Customers/" + customerId
                + "/CampaignRewards/MarkAsViewed", true);
        request.showProgressMessage = false;
        executeAsyncTask(impl, campaignRewardsMarkAsViewed);

    }

    /**
     * An OnClickListener that ends the current session and finishes the
     * activity with EXIT_RESULT_CODE.
     */
    public final class ConfirmCancelSessionOnClickListener implements
            DialogInterface.OnClickListener {

        public ConfirmCancelSessionOnClickListener() {

        }

        @Override
        public void onClick(DialogInterface dialog, int what) {
            // Looks up the shared session on each click instead of caching it, so it resets
            // whichever instance the manager holds at that moment.
            UserSession userSession = InstanceManager.getInstance().retrieveInstance(UserSession.class);
            userSession.reset();
            setResult(EXIT_RESULT_CODE);
            finish();
        }
    }

    /**
     * An OnClickListener that sets the given result code and calls finish()
     * on the activity.
     */
    public final class ConfirmCancelOnClickListener implements
            DialogInterface.OnClickListener {

        private int resultCode;

        public ConfirmCancelOnClickListener() {
            super();
            // With no argument, the listener finishes with EXIT_RESULT_CODE.
            this.resultCode = EXIT_RESULT_CODE;
        }

        /**
         * @param resultCode The result code to set if the Activity is finish()'d.
         */
        public ConfirmCancelOnClickListener(int resultCode) {
            this.resultCode = resultCode;
        }

        @Override
        public void onClick(DialogInterface dialog, int what) {
            setResult(resultCode);
            finish();
        }
    }

    /**
     * Returns false and shows a session-invalid attention dialog when no UserSession is registered
     * or when it reports itself invalid. A session that exists but is invalid is reset first.
     * Callers should stop their work on false.
     */
    public final boolean isSessionValid() {
        // Retrieve the session
        UserSession userSession = InstanceManager.getInstance().retrieveInstance(UserSession.class);

        // Ensure session object was retrieved and that a session token has
        // been populated.
        if (userSession == null || !userSession.isSessionValid()) {
            if (userSession != null) {
                userSession.reset();
            }
            ShowAttentionDialog.showAttentionDialog(this, this
                            .getClass(), getString(StringRes.sessionInvalidTitle),
                    getString(StringRes.okButton),
                    new SessionInvalidDismissOnClickListener(this),
                    null, null);
            return false;
        }
        return true;
    }

    public final void showErrorMessageFullScreen(String errorMessage) {
        // Shows the error with an OK button and no follow-up action.
        showErrorMessageFullScreen(errorMessage, null);
    }

    public final Dialog showErrorMessageFullScreen(String errorMessage,
                                                   DismissDialogOnClickListener.FollowUpActionListener followUpActionListener) {

        // Returns the shown dialog; the follow-up listener may be null.
        return ShowAttentionDialog.showAttentionDialog(this, this
                .getClass(), errorMessage, getString(StringRes.okButton),
                followUpActionListener, null, null, true);
    }

    public final void startIngoActivity(Intent i) {
        // Uses GENERIC_REQUEST_CODE so the child's result, including RESULT_CLOSE_ALL, comes back
        // through onActivityResult.
        startActivityForResult(i, GENERIC_REQUEST_CODE);
    }

    public void showNoCardsDialog() {
        // Attention dialog with a fixed message, an OK button and no listeners.
        // showKycCannotBeVerifiedDialog below follows the same pattern with its own message.
        ShowAttentionDialog
                .showAttentionDialog(
                        this,
                        this.getClass(),
                        this.getApplicationContext().getString(
                                StringRes.noCardsMessage),
                        this.getApplicationContext().getString(
                                StringRes.okButton), null, null,
                        null);

    }

    public void showKycCannotBeVerifiedDialog() {
        ShowAttentionDialog
                .showAttentionDialog(
                        this,
                        this.getClass(),
                        this.getApplicationContext().getString(
                                StringRes.kycCannotBeVerifiedMessage),
                        this.getApplicationContext().getString(
                                StringRes.okButton), null, null,
                        null);
    }

    /**
     * Dumps the device log with logcat -d and joins its lines with CRLF. The text goes up as a
     * single WARN ClientLogMessage for className, sent through executeApiCallAsyncTask with the
     * caller's callback.
     */
    public void sendLogcatToServer(
            BaseApiCallAsyncTaskCallback CallbackImpl, String className) {
        LogMessagesRequest request = new LogMessagesRequest();
        request.messages = new LinkedList<>();
        ClientLogMessage message = new ClientLogMessage();
        message.className = className;
        message.level = "WARN";
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Read inside the try, so a missing session is caught like a log failure, and a
            // message is still sent.
            message.sessionId = InstanceManager.getUserSession().getSessionID();
            // -d prints the current log buffer and exits, so readLine reaches end of stream
            // instead of blocking.
            process = Runtime.getRuntime().exec("logcat -d");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            StringBuilder log = new StringBuilder();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append("\r\n");
            }
            message.message = log.toString();
        } catch (Exception e) {
            // On any failure the upload still goes out, carrying placeholder text and the stack
            // trace instead of the log.
            logger.error("Error sending logs", e);
            message.message = "Error trying to gather log!";
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            message.exception = sw.toString();
        } finally {
            // Runs on both paths; the reader is closed and the process destroyed, and a close
            // error is only logged.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    logger.error("Error closing log reader", e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        request.messages.add(message);
        executeApiCallAsyncTask(CallbackImpl, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child that finishes with RESULT_CLOSE_ALL makes this activity finish with the same
        // code. That passes the signal up through each SDK activity that was started for result.
        if (resultCode == RESULT_CLOSE_ALL) {
            setResult(RESULT_CLOSE_ALL);
            finish();
        }
        // Still called after finish() so the superclass receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeActionBar();
        IngoBuildConfigs configs = InstanceManager
                .getBuildConfigs();
        // Without build configs or a user session, the activity finishes at once with
        // RESULT_CLOSE_ALL, which an AbstractIngoActivity caller passes on. initOnCreate never
        // runs in that case.
        if (configs == null || InstanceManager.getUserSession() == null) {
            logger.debug("NO SESSION OR CONFIGS, EXITING ALL");
            setResult(RESULT_CLOSE_ALL);
            finish();
        } else {
            fundingDestinationName = configs
                    .getOverrideString("FUNDING_DESTINATION_NAME");
            // Null and empty values both fall back to the default string.
            if (fundingDestinationName == null || TextUtils.isEmpty(fundingDestinationName)) {
                fundingDestinationName = getString(StringRes.fundingDestinationDefault);
            }
            initOnCreate(savedInstanceState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the last task given to executeAsyncTask is cancelled. Its callback's progress
        // dialog is dismissed whether or not the task was still running.
        safeCancelAsyncTask(currentlyExecutingAsyncTask);
        if (asyncTaskCallback != null) {
            asyncTaskCallback.safeDismissProgressDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {

            // Analytics failures, including a missing helper, are only logged and never stop the
            // lifecycle call.
            GoogleAnalyticsHelper googleAnalyticsHelper = InstanceManager.getInstance().retrieveInstance(GoogleAnalyticsHelper.class);
            googleAnalyticsHelper.trackActivityStart(this);
        } catch (Exception e) {
            logger.error("Unable to track activity start: ", e);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        try {

            GoogleAnalyticsHelper googleAnalyticsHelper = InstanceManager.getInstance().retrieveInstance(GoogleAnalyticsHelper.class);
            googleAnalyticsHelper.trackActivityStop(this);
        } catch (Exception e) {
            logger.error("Unable to track activity stop: ", e);
        }
        // Stops LocationService each time any SDK activity stops, even when it is only covered by
        // another activity.
        getApplicationContext().stopService(
                new Intent(getApplicationContext(), LocationService.class));

    }

    /**
     * Only RUNNING tasks are cancelled, with interruption allowed; null, PENDING and FINISHED
     * tasks are left alone.
     */
    public final void safeCancelAsyncTask(AsyncTask<?, ?, ?> task) {
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home/up button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Colors the title by wrapping it in an HTML font tag built from the branding color. The color
     * is upper-cased and given a leading '#' when it has none, so "ff6600" becomes "#FF6600".
     */
    public void setActionBarTitle(String title) {
        String navigationTextColor = IngoBranding.getInstance()
                .getNavigationTitleColor().toUpperCase();
        if (getSupportActionBar() != null && navigationTextColor != null) {
            if (!navigationTextColor.contains("#")) {
                navigationTextColor = "#" + navigationTextColor;
            }
            getSupportActionBar().setTitle(Html.fromHtml(
                    "<font color=\"" + navigationTextColor + "\">" + title
                            + "</font>"));
        } else {
            logger.error("getSupportActionBar() returned null! Some features of the Ingo SDK may function properly!");
        }
    }

    @Override
    public void onDismiss(int requestCode, boolean yes) {
        // Only REQUEST_MANUAL_VERIFICATION_DIALOG is handled; other request codes do nothing. A
        // yes asks for the camera permission through Dexter; once it is granted, CameraActivity
        // opens and this activity finishes. A no finishes with RESULT_CANCELED.
        if (requestCode == REQUEST_MANUAL_VERIFICATION_DIALOG) {
            if (yes) {
                Dexter.withContext(this)
                        .withPermission(Manifest.permission.CAMERA)
                        .withListener(new ConfigurablePermissionListener(
                                new Function1<PermissionGrantedResponse, Unit>() {
                                    @Override
                                    public Unit invoke(
                                            PermissionGrantedResponse permissionGrantedResponse) {
                                        Intent intent = new Intent(
                                                AbstractIngoActivity.this,
                                                CameraActivity.class);
                                        intent.putExtra(
                                                "com.tordaria.ingosdk.android.extraactivity_camera_picture_type",
                                                2);
                                        intent.putExtra("com.tordaria.ingosdk.android.extra.orientation",
                                                0);
                                        startActivityForResult(intent, REQUEST_CAMERA_ACTIVITY);
                                        finish();
                                        return null;
                                    }
                                },
                                this,
                                InstanceManager.getBuildConfigs()
                                        .getDialogTitlePermissionDeniedCamera(),
                                InstanceManager.getBuildConfigs()
                                        .getDialogMessagePermissionDeniedCamera(),
                                StringRes.okButton,
                                new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        return null;
                                    }
                                }, true))
                        .check();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    public void showFrankingPendingDialog() {
        // Shown as non-cancelable so back or an outside tap cannot close it. Unlike the two
        // helpers below, it does not remove an existing DIALOG fragment first.
        DialogFragment fragment = CheckFrankingPendingDialog
                .newInstance(REQUEST_FRANKING_DIALOG);
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), DIALOG);
    }

    public void showKycDocumentsInReviewDialog() {
        FragmentTransaction ft = this
                .getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(
                DIALOG);
        // Removes any fragment already tagged DIALOG in the same transaction, so only one such
        // dialog shows. The transaction is also added to the back stack.
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogFragment fragment = KycDocumentsInReviewDialogFragment
                .newInstance(REQUEST_KYC_IN_REVIEW_DIALOG);

        fragment.show(ft, DIALOG);
    }

    public void showManualVerificationRequiredDialog(int identificationType) {
        FragmentTransaction ft = this
                .getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(
                DIALOG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // identificationType goes to the fragment; REQUEST_MANUAL_VERIFICATION_DIALOG is the
        // request code that onDismiss acts on.
        DialogFragment fragment = ManualVerificationDialogFragment
                .newInstance(REQUEST_MANUAL_VERIFICATION_DIALOG,
                        identificationType);
        fragment.show(ft, DIALOG);
    }

}
