/*
 * Hosts the camera capture workflow and forwards screen events to it. onCreate checks for the job
 * settings extra and applies color overrides, the screenshot flag and orientation from them, then
 * builds a CameraWorkflow and copies its starting state. Each onResumeFragments registers the
 * workflow on the EventBus, gives it a new Handler and sends it to currentState. onPause records
 * the state, undoes that setup and removes the overlay fragment, and onDestroy drops the
 * workflow's references. The fragment listener methods mostly pick the next state number and call
 * goToState, so currentState and the workflow's own state carry the flow through the lifecycle.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.lanlazo.misnap.events.CameraResultEvent;
import com.lanlazo.misnap.events.FragmentDismissEvent;
import com.lanlazo.misnap.events.StatusEvent;
import com.lanlazo.misnap.events.TorchModeEvent;
import com.lanlazo.misnap.mibidata.AnalyticsTracker;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.accessibility.AccessibilityHelper;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.storage.ImageStorage;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.OverlayManager;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay.YourCameraOverlayFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.FTManualTutorialFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.FTVideoTutorialFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.ManualHelpFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.VideoDetailedFailoverFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.VideoHelpFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.workflow.CameraWorkflow;
import com.lanlazo.misnap.params.CaptureParams;
import com.lanlazo.misnap.params.JobSettingsChecker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MiSnapWorkflowActivity_UX2 extends AppCompatActivity implements FTVideoTutorialFragment.VideoTutorialListener, FTManualTutorialFragment.TutorialListener, VideoHelpFragment.VideoHelpListener, ManualHelpFragment.HelpListener, YourCameraOverlayFragment.CameraOverlayListener, VideoDetailedFailoverFragment.FailoverListener {
    /**
     * Null when onCreate finished early and after onDestroy; only onDestroy, onSaveInstanceState
     * and onConfigurationChanged check for that, and the other methods expect it to be set.
     */
    public CameraWorkflow workflow;
    /**
     * The state to resume in: seeded from the new workflow, then overwritten by
     * onRestoreInstanceState, which runs after onCreate, and by onPause.
     */
    public int currentState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (JobSettingsChecker.isJobSettingsMissing(this.getIntent())) {
            // finish() here skips straight to onDestroy, which is why
            // onDestroy tolerates a null workflow.
            this.setResult(RESULT_CANCELED);
            this.finish();
        } else {
            // Full screen
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            String jobSettings = this.getIntent().getStringExtra("misnap.lanlazo.com.JobSettings");

            try {
                // If the extra is not valid JSON, color, screenshot and orientation setup are all
                // skipped, but the layout and workflow below are still built.
                JSONObject jobSettingsJson = new JSONObject(jobSettings);
                this.applyColorOverrides(jobSettingsJson);
                CaptureParams params = new CaptureParams(jobSettingsJson);
                // The setting is clamped to 0..1 with a default that depends on the document type;
                // only a result of 1 leaves the window without FLAG_SECURE.
                int allowScreenshots = params.readClamped("MiSnapAllowScreenshots", 0, 1, CaptureParams.defaultValue("MiSnapAllowScreenshots", params.documentType));
                if (allowScreenshots != 1) {
                    // Secure window: blocks screenshots
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }

                // Sensor landscape, unspecified or sensor portrait
                if (params.getOrientation() == 0) {
                    // Orientation 0 asks for 6, 1 or 2 ask for 7, and any other value, such as 3,
                    // asks for -1.
                    this.setRequestedOrientation(6);
                } else if (params.getOrientation() != 1 && params.getOrientation() != 2) {
                    this.setRequestedOrientation(-1);
                } else {
                    this.setRequestedOrientation(7);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.setContentView(ResourceIdsMain.misnapWorkflowLayout);
            this.getWindow().setBackgroundDrawable(null);
            this.workflow = new CameraWorkflow(this);
            this.currentState = this.workflow.currentState;
        }
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        CameraWorkflow workflow = this.workflow;
        int currentState = this.currentState;
        Log.d("com.lanlazo.misnap.misnapworkflow_UX2_ingo.workflow.a", "resume");
        // The helper is created only when AccessibilityHelper.isAccessibilityEnabled reports true,
        // so workflow.accessibilityHelper may stay null.
        if (AccessibilityHelper.isAccessibilityEnabled(workflow.context)) {
            workflow.accessibilityHelper = new AccessibilityHelper(workflow.context);
        }
        EventBus.getDefault().register(workflow);
        // A new Handler on each resume, because onPause removes its callbacks and nulls it; it is
        // set before goToState runs.
        workflow.handler = new Handler();
        workflow.goToState(currentState);
    }

    @Override
    public final void onPause() {
        super.onPause();
        CameraWorkflow workflow = this.workflow;
        // Taken before teardown so the next onResumeFragments returns the workflow to the same
        // state.
        this.currentState = workflow.currentState;
        Log.d("com.lanlazo.misnap.misnapworkflow_UX2_ingo.workflow.a", "pause");
        Handler handler = workflow.handler;
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            workflow.handler = null;
        }
        if (EventBus.getDefault().isRegistered(workflow)) {
            EventBus.getDefault().unregister(workflow);
        }
        // The overlay fragment is removed by tag on every pause; activityRef must still hold the
        // activity here.
        OverlayManager.removeFragment("MISNAP_OVERLAY_TAG", workflow.activityRef.get().getSupportFragmentManager());
        AccessibilityHelper accessibilityHelper = workflow.accessibilityHelper;
        if (accessibilityHelper != null) {
            if (EventBus.getDefault().isRegistered(accessibilityHelper)) {
                EventBus.getDefault().unregister(accessibilityHelper);
            }
            AccessibilityHelper.Announcer announcer = accessibilityHelper.announcer;
            if (announcer != null) {
                announcer.release();
                accessibilityHelper.announcer = null;
            }
            // Releasing the announcer and dropping the context mirrors the creation in
            // onResumeFragments, where a new helper is built on the next resume.
            accessibilityHelper.context = null;
            workflow.accessibilityHelper = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CameraWorkflow workflow = this.workflow;
        if (workflow != null) {
            ImageStorage imageStorage = workflow.imageStorage;
            EventBus.getDefault().unregister(imageStorage);
            // After this the workflow holds no activity, intent or context; onCancelCamera tests
            // context for null before broadcasting.
            workflow.activityRef.clear();
            workflow.activityRef = null;
            workflow.intent = null;
            workflow.context = null;
            this.workflow = null;
        }

    }

    @Override
    public final void setTorchEnabled(boolean turnOnTorch) {
        CameraWorkflow workflow = this.workflow;
        // The event goes out first; if writing MiSnapTorchMode fails, the method returns with the
        // event sent but the settings unchanged.
        EventBus.getDefault().post(new TorchModeEvent(turnOnTorch));
        try {
            workflow.jobSettings.put("MiSnapTorchMode", turnOnTorch ? "2" : "0");
        } catch (JSONException e) {
            return;
        }
        // The intent extra and params are rebuilt from the updated JSON so later reads see the new
        // torch mode.
        workflow.intent.putExtra("misnap.lanlazo.com.JobSettings", workflow.jobSettings.toString());
        workflow.params = new CaptureParams(workflow.jobSettings);
    }

    @Override
    public final void capturePhoto() {
        this.workflow.capturePhoto();
    }

    @Override
    public final void toggleOrientation() {
        // Shares the path taken by a real configuration change.
        this.workflow.onConfigurationChanged();
    }

    @Override
    public final void onCancelCamera() {
        Context context = this.workflow.context;
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("UI_FRAGMENT_BROADCASTER");
            intent.putExtra("UI_FRAGMENT_BROADCAST_MESSAGE_ID", 40019);
            // Sent only while the workflow still has a context; the FragmentDismissEvent below is
            // posted either way.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        EventBus.getDefault().post(new FragmentDismissEvent());
    }

    @Override
    public final void onHelpButtonClicked() {
        CameraWorkflow workflow = this.workflow;
        // Ignored while help is blocked; otherwise video mode goes to state 8 and any other mode
        // to state 9.
        if (!workflow.helpBlocked) {
            EventBus.getDefault().post(new StatusEvent(1, "help_button"));
            workflow.goToState(workflow.params.isVideoMode() ? 8 : 9);
        }
    }

    @Override
    public final void onTutorialFinished() {
        // Both tutorial callbacks log the same analytics event and return to state 5.
        AnalyticsTracker.getInstance().addEvent("TE");
        this.workflow.goToState(5);
    }

    @Override
    public final void onTutorialContinue() {
        AnalyticsTracker.getInstance().addEvent("TE");
        this.workflow.goToState(5);
    }

    @Override
    public final void onFailoverClosed() {
        this.workflow.goToState(12);
    }

    @Override
    public final void onManualCaptureSelected() {
        CameraWorkflow workflow = this.workflow;
        EventBus.getDefault().post(new StatusEvent(2, ""));
        // The capture mode is switched before entering state 5.
        workflow.setCaptureMode(2);
        workflow.goToState(5);
    }

    @Override
    public final void onHelpContinue() {
        CameraWorkflow workflow = this.workflow;
        // State 13 when the failover checker asks for it, otherwise state 5; onVideoHelpContinue
        // makes the same choice.
        if (workflow.failoverChecker.shouldShowFailover()) {
            workflow.goToState(13);
        } else {
            workflow.goToState(5);
        }
    }

    @Override
    public final void onVideoHelpContinue() {
        CameraWorkflow workflow = this.workflow;
        if (workflow.failoverChecker.shouldShowFailover()) {
            workflow.goToState(13);
        } else {
            workflow.goToState(5);
        }
    }

    @Override
    public final void onVideoHelpRetry() {
        this.workflow.goToState(5);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (this.workflow != null) {
            // Skipped when there is no workflow; onRestoreInstanceState then reads the missing key
            // as 0.
            savedInstanceState.putInt("SAVED_CURRENT_STATE", this.workflow.currentState);
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.workflow != null) {
            this.workflow.onConfigurationChanged();
        }

    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Returns true without adding any text, so the activity contributes nothing to
        // accessibility events it is asked to populate.
        return true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt gives 0 for a missing key, so a save made without a workflow restores
        // state 0.
        this.currentState = savedInstanceState.getInt("SAVED_CURRENT_STATE");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        // Request code 1 is handled entirely here, granted or not, and an empty grantResults array
        // is treated like a denial; other codes go to super.
        if (requestCode == 1) {
            // Permission denied
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                this.workflow.goToState(12);
            }
            handled = true;
        }
        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child's result code and data become this activity's result before the
        // CameraResultEvent carries them on, with a null detail when data is null.
        this.setResult(resultCode, data);
        String resultDetail = data != null ? data.getStringExtra("com.lanlazo.misnap.ResultCode") : null;
        EventBus.getDefault().post(new CameraResultEvent(resultCode, resultDetail));
    }

    /**
     * Each key is optional: JSONObject.opt gives null for a missing key, which leaves that color
     * as it is.
     */
    public final void applyColorOverrides(JSONObject jobSettings) throws JSONException {
        // Only Integer values apply: a quoted string, a decimal, or a number above
        // Integer.MAX_VALUE parsed as Long is ignored and leaves the default.
        Object color = jobSettings.opt("camera_flash_button_enabled_color");
        if (color instanceof Integer) {
            CameraColors.flashButtonEnabledColor = (Integer)color;
        }

        color = jobSettings.opt("camera_flash_button_disabled_color");
        if (color instanceof Integer) {
            CameraColors.flashButtonDisabledColor = (Integer)color;
        }

        color = jobSettings.opt("camera_flash_text_enabled_color");
        if (color instanceof Integer) {
            CameraColors.flashTextEnabledColor = (Integer)color;
        }

        color = jobSettings.opt("camera_flash_text_disabled_color");
        if (color instanceof Integer) {
            CameraColors.flashTextDisabledColor = (Integer)color;
        }

        color = jobSettings.opt("camera_cancel_button_color");
        if (color instanceof Integer) {
            ((Integer)color).intValue();
        }

        color = jobSettings.opt("camera_cancel_text_color");
        if (color instanceof Integer) {
            ((Integer)color).intValue();
        }

        color = jobSettings.opt("camera_hint_text_color");
        if (color instanceof Integer) {
            CameraColors.hintTextColor = (Integer)color;
        }

        color = jobSettings.opt("camera_tutorial_instruction_text_color");
        if (color instanceof Integer) {
            CameraColors.tutorialInstructionTextColor = (Integer)color;
        }

        color = jobSettings.opt("camera_tutorial_button_background_color");
        if (color instanceof Integer) {
            CameraColors.tutorialButtonBackgroundColor = (Integer)color;
        }

        color = jobSettings.opt("camera_tutorial_button_text_color");
        if (color instanceof Integer) {
            CameraColors.tutorialButtonTextColor = (Integer)color;
        }

        color = jobSettings.opt("camera_tutorial_background_color");
        if (color instanceof Integer) {
            CameraColors.tutorialBackgroundColor = (Integer)color;
        }

        color = jobSettings.opt("camera_nav_text_color");
        if (color instanceof Integer) {
            CameraColors.navTextColor = (Integer)color;
        }

        color = jobSettings.opt("camera_detected_check_outline");
        if (color instanceof Integer) {
            CameraColors.detectedCheckOutline = (Integer)color;
        }

    }
}
