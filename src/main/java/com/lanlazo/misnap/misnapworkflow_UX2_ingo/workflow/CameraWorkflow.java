/*
 * Drives one capture session for a host activity. goToState records the state, tears capture down
 * whenever the new state is not 5, and then either shows that state's screen fragment or finishes
 * the activity with a result. The job settings come from a JSON extra on the launching intent and
 * feed both CaptureParams and the hybrid controller. In state 5, startCapture builds the camera,
 * preview and controller once, posts the preview size and, when a handler is set, arms the
 * video-mode timeout. A timeout leads to video help, and a controller result goes to onCaptured,
 * which returns the image. EventBus events reach the torch, tap and dismiss handlers.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.workflow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aldania.go2bank.R;
import com.lanlazo.misnap.analyzer.DocumentAnalyzer;
import com.lanlazo.misnap.barcode.analyzer.BarcodeAnalyzer;
import com.lanlazo.misnap.barcode.analyzer.BarcodeDetector;
import com.lanlazo.misnap.camera.CameraController;
import com.lanlazo.misnap.camera.CameraPreviewView;
import com.lanlazo.misnap.events.EstablishedPreviewSizeEvent;
import com.lanlazo.misnap.events.FragmentDismissEvent;
import com.lanlazo.misnap.events.ScreenTapEvent;
import com.lanlazo.misnap.events.TorchModeEvent;
import com.lanlazo.misnap.events.TorchStateEvent;
import com.lanlazo.misnap.mibidata.AnalyticsTracker;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.accessibility.AccessibilityHelper;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.params.WorkflowParams;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.storage.ImageStorage;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.storage.TutorialPreferences;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.OverlayManager;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay.YourCameraOverlayFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.FTManualTutorialFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.FTVideoTutorialFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.ManualHelpFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.VideoDetailedFailoverFragment;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen.VideoHelpFragment;
import com.lanlazo.misnap.params.CaptureParams;
import com.lanlazo.misnaphybridcontroller.MiSnapHybridController;
import com.lanlazo.misnaphybridcontroller.MiSnapHybridControllerResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The capture workflow behind MiSnapWorkflowActivity_UX2, as states:
 * 1 camera permission, 4 first-time tutorial, 5 capture (camera, analysis and overlay), 8 video
 * help, 9 manual help, 10 captured (the image goes back to the caller), 12 cancelled, 13 failover
 * (automatic capture kept failing). The activity moves it on from its screens' callbacks.
 */
public class CameraWorkflow {
    /**
     * Extra keys of the result intent the activity finishes with: a text code and, on success, the
     * picture and barcode data.
     */
    public static final String RESULT_CODE = "com.lanlazo.misnap.ResultCode";
    public static final String RESULT_PICTURE_DATA = "com.lanlazo.misnap.ResultPictureData";
    public static final String RESULT_BARCODE_DATA = "com.lanlazo.misnap.ResultBarcodeData";
    /**
     * Separate tags let the screen fragment and the overlay fragment be found and removed
     * independently.
     */
    public static final String OVERLAY_TAG = "MISNAP_OVERLAY_TAG";
    public static final String SCREEN_TAG = "MISNAP_SCREEN_TAG";

    public Context context;
    public WeakReference<AppCompatActivity> activityRef;
    public Intent intent;
    public JSONObject jobSettings;
    public CaptureParams params;
    /**
     * Starts at 1 (permission); onCaptured and capturePhoto act only while it is 5.
     */
    public int currentState = 1;
    public Handler handler;
    public AccessibilityHelper accessibilityHelper;
    public ImageStorage imageStorage = new ImageStorage();
    public FailoverChecker failoverChecker = new FailoverChecker();
    /** Help is offered only while the camera runs. */
    public boolean helpBlocked = true;

    public CameraController camera;
    public CameraPreviewView preview;
    public MiSnapHybridController controller;

    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the timeout that was posted.
     */
    private final Runnable timeoutTask = this::onCaptureTimeout;

    public CameraWorkflow(AppCompatActivity activity) {
        this.context = activity;
        this.activityRef = new WeakReference<>(activity);
        this.intent = activity.getIntent();
        try {
            // Malformed JSON falls back to an empty settings object, so parsing continues with no
            // settings.
            this.jobSettings = new JSONObject(intent.getStringExtra("misnap.lanlazo.com.JobSettings"));
        } catch (JSONException e) {
            this.jobSettings = new JSONObject();
        }
        this.params = new CaptureParams(jobSettings);
    }

    /** Automatic capture that timed out twice offers the failover screen instead of trying again. */
    public final class FailoverChecker {
        public int timeouts;

        public boolean shouldShowFailover() {
            // timeouts only ever grows, so from the second timeout on this stays true for as long
            // as video mode is on.
            return params.isVideoMode() && timeouts >= 2;
        }
    }

    /**
     * Updates the parsed params, the JSON and the intent extra together, so a workflow built again
     * from the same activity intent starts in the new mode.
     */
    public void setCaptureMode(int captureMode) {
        params.setCaptureMode(captureMode);
        try {
            jobSettings.put("MiSnapCaptureMode", captureMode);
        } catch (JSONException ignored) {
        }
        intent.putExtra("misnap.lanlazo.com.JobSettings", jobSettings.toString());
    }

    public void goToState(int state) {
        AppCompatActivity activity = activityRef == null ? null : activityRef.get();
        // Once the activity is gone or finishing, no state changes, so late callbacks such as a
        // timeout or an event are dropped.
        if (activity == null || activity.isFinishing()) return;
        currentState = state;
        // Leaving state 5 for any other state stops the camera first; entering 5 again while
        // capture is running keeps the existing camera.
        helpBlocked = state != 5;
        if (state != 5) stopCapture();
        switch (state) {
            case 1:
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The answer comes to the activity's onRequestPermissionsResult; when granted, the
                    // resume that follows enters this state again.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // Recurses once, so with permission already granted the flow goes straight on
                    // to the tutorial or to capture.
                    goToState(TutorialPreferences.shouldShowTutorial(activity, params.documentType) ? 4 : 5);
                }
                break;
            case 4:
                Bundle tutorial = new Bundle();
                tutorial.putSerializable("KEY_DOC_CHECKER", params.documentType);
                tutorial.putInt("KEY_ORIENTATION", activity.getResources().getConfiguration().orientation);
                // Video mode gets the video tutorial; any other mode gets the manual one.
                showScreen(activity, params.isVideoMode() ? new FTVideoTutorialFragment() : new FTManualTutorialFragment(), tutorial);
                break;
            case 5:
                startCapture(activity);
                break;
            case 8:
            case 9:
                Bundle help = new Bundle();
                help.putSerializable("KEY_DOCTYPE", params.documentType);
                // 8 shows video help and 9 shows manual help; both receive the document type under
                // KEY_DOCTYPE.
                showScreen(activity, state == 8 ? new VideoHelpFragment() : new ManualHelpFragment(), help);
                break;
            case 12:
                Intent cancelled = new Intent();
                cancelled.putExtra(RESULT_CODE, "Cancelled");
                activity.setResult(Activity.RESULT_CANCELED, cancelled);
                activity.finish();
                break;
            case 13:
                // The failover screen is given no arguments.
                showScreen(activity, new VideoDetailedFailoverFragment(), null);
                break;
            default:
                break;
        }
    }

    private void showScreen(AppCompatActivity activity, Fragment screen, Bundle arguments) {
        // arguments may be null, as it is for the failover screen.
        screen.setArguments(arguments);
        OverlayManager.replaceFragment(activity.getSupportFragmentManager(), R.id.misnapScreenContainer, screen, SCREEN_TAG);
    }

    /** Opens the camera into the preview, analyses its frames and puts the overlay over it. */
    private void startCapture(AppCompatActivity activity) {
        // Removes any tutorial or help screen so the preview is visible.
        OverlayManager.removeFragment(SCREEN_TAG, activity.getSupportFragmentManager());
        // controller doubles as the "capture running" flag. stopCapture sets it to null, so only
        // the first entry into state 5 after a stop builds the camera.
        if (controller == null) {
            camera = new CameraController(activity, params);
            camera.start();
            // The preview size is read from the opened camera's parameters, so camera.start must
            // run first.
            Camera.Size size = camera.camera.getParameters().getPreviewSize();
            preview = new CameraPreviewView(activity, camera, size.width, size.height, 0);
            ((ViewGroup) activity.findViewById(R.id.misnapCameraContainer)).addView(preview);
            controller = new MiSnapHybridController(activity, preview, new DocumentAnalyzer(),
                    new BarcodeAnalyzer(activity, jobSettings, 0, 0), new BarcodeDetector(), jobSettings);
            controller.getResult().observe(activity, this::onCaptured);
            controller.start();
            preview.start();
            // Posted sticky, so a subscriber that registers later can still get the size.
            EventBus.getDefault().postSticky(new EstablishedPreviewSizeEvent(size.width, size.height));
        }
        // Added only when missing, so entering state 5 again does not replace an overlay that is
        // already shown.
        if (activity.getSupportFragmentManager().findFragmentByTag(OVERLAY_TAG) == null) {
            OverlayManager.replaceFragment(activity.getSupportFragmentManager(), R.id.misnapOverlayContainer,
                    new YourCameraOverlayFragment(), OVERLAY_TAG);
        }
        // Entering state 5 again restarts the full timeout instead of adding a second one. The
        // delay is read through readClamped with bounds 0 and 90000 and the document type's
        // default value.
        if (handler != null && params.isVideoMode()) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, params.readClamped("MiSnapTimeout", 0, 90000,
                    WorkflowParams.getDefault("MiSnapTimeout", params.documentType)));
        }
    }

    /**
     * Order: cancel the timeout, end analysis, detach the preview callback before stopping and
     * releasing the camera, then drop the view and the overlay. Every part is null-checked, so the
     * method can run when nothing was started.
     */
    private void stopCapture() {
        if (handler != null) handler.removeCallbacks(timeoutTask);
        if (controller != null) {
            controller.end();
            controller = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (preview != null) {
            if (preview.getParent() != null) ((ViewGroup) preview.getParent()).removeView(preview);
            preview = null;
        }
        AppCompatActivity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) OverlayManager.removeFragment(OVERLAY_TAG, activity.getSupportFragmentManager());
    }

    private void onCaptureTimeout() {
        // Counts toward failover and records a TO analytics event. It then shows video help, and
        // that state change stops capture.
        failoverChecker.timeouts++;
        AnalyticsTracker.getInstance().addEvent("TO");
        goToState(8);
    }

    /** A captured image goes back to the caller with the capture's result code. */
    private void onCaptured(MiSnapHybridControllerResult result) {
        AppCompatActivity activity = activityRef == null ? null : activityRef.get();
        // Ignores results that arrive after capture has been left, for example during teardown or
        // after a timeout.
        if (result == null || activity == null || currentState != 5) return;
        imageStorage.store(result);
        Intent data = new Intent();
        // The code tells the caller whether automatic (video) capture or still capture produced
        // the image.
        data.putExtra(RESULT_CODE, params.isVideoMode() ? "SuccessVideo" : "SuccessStillCamera");
        data.putExtra(RESULT_PICTURE_DATA, result.finalFrame);
        data.putExtra(RESULT_BARCODE_DATA, result.barcodeData);
        stopCapture();
        // Set directly instead of through goToState, since state 10 has no screen. Any further
        // result now fails the state check above.
        currentState = 10;
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** The manual capture button: the camera takes a picture, which is analysed as it comes back. */
    public void capturePhoto() {
        // Acts only while capturing; the picture comes back through the preview's onPictureTaken
        // to its frame handlers.
        if (preview != null && currentState == 5) preview.takePicture();
    }

    public void onConfigurationChanged() {
        if (preview != null) {
            // Posts the size again so that subscribers get it after a configuration change.
            EventBus.getDefault().postSticky(new EstablishedPreviewSizeEvent(preview.frameWidth, preview.frameHeight));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentDismiss(FragmentDismissEvent event) {
        // Any dismissed workflow fragment cancels the whole capture with RESULT_CANCELED.
        goToState(12);
    }

    /** Sets the torch, or only reports it, and answers with its state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTorchMode(TorchModeEvent event) {
        // -1 reports that there is no torch: either the camera is not open or it has no torch
        // flash mode.
        if (camera == null || !camera.isOpen()) {
            EventBus.getDefault().post(new TorchStateEvent(-1));
            return;
        }
        Camera.Parameters parameters = camera.camera.getParameters();
        if (parameters.getSupportedFlashModes() == null || !parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            EventBus.getDefault().post(new TorchStateEvent(-1));
            return;
        }
        // A query leaves the flash mode unchanged. In both cases the reply reads the mode back
        // from the camera, so it reflects what the camera accepted.
        if (!event.query) {
            parameters.setFlashMode(event.torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.camera.setParameters(parameters);
        }
        EventBus.getDefault().post(new TorchStateEvent(Camera.Parameters.FLASH_MODE_TORCH.equals(camera.camera.getParameters().getFlashMode()) ? 1 : 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenTap(ScreenTapEvent event) {
        // Triggers an autofocus with no callback; the tap is ignored while the camera is closed.
        if (camera != null && camera.isOpen()) camera.autoFocus(null);
    }
}
