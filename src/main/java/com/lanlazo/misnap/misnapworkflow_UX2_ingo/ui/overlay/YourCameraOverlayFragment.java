/*
 * Hosts a CameraOverlayView that onCreate builds from the intent's job settings and that becomes
 * the fragment's view. Taps on the capture, torch and rotate buttons go to the host activity
 * through CameraOverlayListener; other taps are counted for analytics and posted as
 * ScreenTapEvent. onResume applies any sticky preview size, attaches a global layout listener, and
 * registers both a local broadcast receiver and the EventBus subscription; onPause tears all of
 * these down again. After a configuration change, the layout listener waits for the view to take
 * its new shape and then recomputes the overlay geometry.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.lanlazo.misnap.events.EstablishedPreviewSizeEvent;
import com.lanlazo.misnap.events.ScreenTapEvent;
import com.lanlazo.misnap.mibidata.AnalyticsTracker;
import com.lanlazo.misnap.utils.MiSnapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class YourCameraOverlayFragment extends Fragment implements View.OnClickListener {
    public CameraOverlayView cameraView;
    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    public CameraOverlayListener cameraListener;
    public OverlayBroadcastHandler cameraReceiver;
    /**
     * Tap counter; the prefix increment means the first tap records 1 under TS.
     */
    public int _eventCount;
    // onGlobalLayout() only reacts once onConfigurationChanged() has set this flag.
    public boolean orientationChanged = false;
    /**
     * Makes initializeOverlay run once per resume: onResume sets it when a sticky size already
     * exists, otherwise the first size event sets it.
     */
    public boolean previewSizeApplied = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement CameraOverlayListener, or attaching fails with a
            // ClassCastException.
            this.cameraListener = (CameraOverlayListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.captureButton) {
            // Disabled before the request so further taps cannot issue a second capture.
            view.setEnabled(false);
            view.setClickable(false);

            cameraListener.capturePhoto();
        } else if (id == ViewIds.overlayTorchButton) {
            // Asks for the opposite of the overlay's current torch status.
            cameraListener.setTorchEnabled(!this.cameraView.getTorchStatus());
        } else if (id == ViewIds.rotateButton) {
            view.setEnabled(false);
            view.setClickable(false);
            // Locks to the sensor variant of the current orientation. For example, portrait gives
            // SCREEN_ORIENTATION_SENSOR_PORTRAIT, which still allows upside-down portrait but not
            // landscape. An undefined orientation leaves -1, which is ActivityInfo's
            // SCREEN_ORIENTATION_UNSPECIFIED.
            int value = -1;
            switch (this.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    value = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    value = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    break;
            }

            requireActivity().setRequestedOrientation(value);

            this.cameraView.rotationDialog.show();
            cameraListener.toggleOrientation();
        } else {
            // Any other view using this listener, including the overlay itself, counts as a screen
            // tap.
            AnalyticsTracker.getInstance().setValue("TS", ++_eventCount);
            EventBus.getDefault().post(new ScreenTapEvent());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.orientationChanged = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject jobSettings;
        try {
            // A missing or malformed extra ends in the catch, which passes an empty JSONObject to
            // the overlay instead.
            String jobSettingsString = requireActivity().getIntent().getStringExtra("misnap.lanlazo.com.JobSettings");
            jobSettings = new JSONObject(jobSettingsString);
        } catch (Exception e) {
            e.printStackTrace();
            jobSettings = new JSONObject();
        }

        // Built here rather than inflated, so onCreateView depends on onCreate having run.
        this.cameraView = new CameraOverlayView(requireActivity(), jobSettings, this);
    }

    /**
     * Runs on every layout pass but acts only after onConfigurationChanged, and only once the view
     * has been measured.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            if (cameraView != null && cameraView.getWidth() > 0) {
                // The first passes after a rotation can still report the old size. Example: after
                // turning to portrait, a 1920x1080 pass is skipped and a 1080x1920 pass proceeds.
                if (orientationChanged) {
                    // React only when the view's shape matches the device orientation
                    if ((MiSnapUtils.getDeviceOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT && cameraView.getWidth() < cameraView.getHeight())
                            || (MiSnapUtils.getDeviceOrientation(requireActivity()) == Configuration.ORIENTATION_LANDSCAPE && cameraView.getWidth() > cameraView.getHeight())) {
                        CameraOverlayView.SmartHintHandler smartHintHandler = cameraView.smartHintHandler;
                        if (smartHintHandler != null) {
                            // Cancels any pending smart hint before the geometry is rebuilt.
                            CameraOverlayView.SmartHintHandler.cancel(smartHintHandler);
                        }

                        // Clearing the computed flags and storing the new size before
                        // computeLayout and computeGuide makes them rebuild from the new
                        // dimensions; hint views are laid out after both.
                        cameraView.layoutComputed = false;
                        cameraView.guideComputed = false;
                        cameraView.layoutWidth = cameraView.getWidth();
                        cameraView.layoutHeight = cameraView.getHeight();
                        cameraView.computeLayout();
                        cameraView.computeGuide();
                        cameraView.layoutHintViews();

                        // Cleared so later layout passes do nothing until the next configuration
                        // change.
                        orientationChanged = false;
                        cameraView.invalidate();
                        cameraView.requestLayout();
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also added in onResume, which removes it first so only one registration remains.
        cameraView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        cameraView.setOnClickListener(this);
        return cameraView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout listener and the sticky handler both check for null after this.
        this.cameraView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.cameraListener = null;
    }

    @Subscribe(sticky = true)
    public void onEstablishedPreviewSizeStickyEvent(EstablishedPreviewSizeEvent previewSizeEvent) {
        if (cameraView != null) {
            // Every event updates the preview size, but initializeOverlay runs only for the first
            // one since the last resume. Registration in onResume redelivers the sticky event at
            // once; if onResume already used it, only setPreviewSize repeats.
            cameraView.setPreviewSize(previewSizeEvent);

            if (!previewSizeApplied) {
                cameraView.initializeOverlay();
                previewSizeApplied = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the register call at the end of onResume.
        EventBus.getDefault().unregister(this);

        if (cameraView != null) {
            cameraView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }

        if (cameraReceiver != null) {
            if (cameraReceiver.receiver != null) {
                // receiverRegistered and active are static and so shared by every instance;
                // unregistering happens only while the flag marks a registration as outstanding.
                if (OverlayBroadcastHandler.receiverRegistered) {
                    LocalBroadcastManager
                            .getInstance(cameraReceiver.context)
                            .unregisterReceiver(cameraReceiver.receiver);
                    OverlayBroadcastHandler.receiverRegistered = false;
                }
            }

            if (cameraReceiver.overlayView != null) {
                cameraReceiver.overlayView.cleanup();
                cameraReceiver.overlayView = null;
            }

            OverlayBroadcastHandler.active = false;
            cameraReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A size that arrived before resume is read from the sticky store, so the overlay can
        // initialize without waiting for registration.
        EstablishedPreviewSizeEvent previewSizeEvent = EventBus.getDefault().getStickyEvent(EstablishedPreviewSizeEvent.class);
        if (previewSizeEvent != null) {
            cameraView.setPreviewSize(previewSizeEvent);
            cameraView.initializeOverlay();
            previewSizeApplied = true;
        } else {
            previewSizeApplied = false;
        }

        // Removing first keeps a single registration, since onCreateView already added the
        // listener.
        cameraView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        cameraView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Uses the application context, and the static flag set below tells onPause there is a
        // receiver to unregister.
        cameraReceiver = new OverlayBroadcastHandler(requireActivity().getApplicationContext(), cameraView);
        IntentFilter filter = new IntentFilter();
        filter.addAction("UI_FRAGMENT_BROADCASTER");
        LocalBroadcastManager
                .getInstance(cameraReceiver.context)
                .registerReceiver(cameraReceiver.receiver, filter);
        OverlayBroadcastHandler.receiverRegistered = true;

        // Registered last, after the sticky size was applied, so the immediate sticky delivery
        // finds previewSizeApplied already set.
        EventBus.getDefault().register(this);
    }

    /**
     * Callbacks the host activity must implement, enforced in onAttach; onClick uses capturePhoto,
     * setTorchEnabled and toggleOrientation.
     */
    public interface CameraOverlayListener {
        /**
         * Sends a request to capture a photo
         */
        void capturePhoto();

        /**
         * Set the status of the camera torch
         *
         * @param status true to turn on, false to turn off.
         */
        void setTorchEnabled(boolean status);

        /**
         * Toggle the current orientation to the next
         */
        void toggleOrientation();

        /** The user cancels the capture. */
        void onCancelCamera();

        /** The user asks for help. */
        void onHelpButtonClicked();
    }
}
