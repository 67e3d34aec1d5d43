/*
 * Shows a barcode scanning overlay that starts with an alignment guide. 10 seconds after each
 * resume, unless paused first, it swaps the guide for a hint image and text and posts a timeout
 * hint and a BarcodeEventHelper on the EventBus. Job settings read from the activity's intent in
 * onCreate decide where the guide sits and whether the hint image is rotated, and both are
 * recomputed on every configuration change. The torch button sends TorchModeEvent requests and
 * reflects TorchStateEvent replies. The fragment is subscribed to the EventBus only between
 * onResume and onPause, and the sticky preview size event resizes the whole view to the camera
 * preview.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.lanlazo.misnap.barcode.events.BarcodeEventHelper;
import com.lanlazo.misnap.events.EstablishedPreviewSizeEvent;
import com.lanlazo.misnap.events.HintMessageEvent;
import com.lanlazo.misnap.events.TorchModeEvent;
import com.lanlazo.misnap.events.TorchStateEvent;
import com.lanlazo.misnap.params.CaptureParams;
import com.lanlazo.misnap.utils.MiSnapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BarcodeOverlayFragment extends Fragment implements View.OnClickListener {
    /**
     * Built in onCreate from the intent's job settings; its layout mode feeds hasCenteredLayout
     * and needsImageRotation.
     */
    public CaptureParams jobSettings;

    /**
     * Local torch flag, flipped by taps, overwritten by each TorchStateEvent and reset to false in
     * onPause.
     */
    public boolean torchOn = false;
    public ImageButton torchButton;
    public boolean hasTorch;

    public static final int INITIAL_VALUE = 0;

    /**
     * Created in onResume and nulled in onPause, so it exists only while the fragment is resumed
     * and holds the pending hideOverlayTask.
     */
    public Handler hideHandler;

    // After the timeout, hide the guide and show the barcode hint instead
    public Runnable hideOverlayTask = new Runnable() {

        @Override
        public void run() {
            // Passing true hides the guide and shows the hint views.
            setOverlayVisible(true);
            EventBus.getDefault().post(new HintMessageEvent(StringRes.barcodeTimeoutHint, "", 2000));
            EventBus.getDefault().post(new BarcodeEventHelper());
        }
    };

    /**
     * The flag works inversely for the guide: true hides barcodeGuideLayout and shows the hint
     * image and text, and false does the opposite. It uses getView(), so it must only run after
     * onCreateView.
     */
    public void setOverlayVisible(boolean visible) {
        getView().findViewById(ViewIds.barcodeGuideLayout).setVisibility(visible ? View.GONE : View.VISIBLE);
        getView().findViewById(ViewIds.barcodeHintImage).setVisibility(visible ? View.VISIBLE : View.GONE);
        getView().findViewById(ViewIds.barcodeHintText).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called after any change to hasTorch or torchOn. A device without a torch gets no button at
     * all; otherwise the icon matches torchOn.
     */
    public void updateTorchButton() {
        if (!hasTorch) {
            torchButton.setVisibility(View.GONE);
        } else {
            torchButton.setVisibility(View.VISIBLE);
            if (torchOn) {
                torchButton.setImageResource(ResourceIds.torchOnIcon);
            } else {
                torchButton.setImageResource(ResourceIds.torchOffIcon);
            }
            torchButton.postInvalidate();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // onCreateView gives this listener to the torch button. The icon is not changed here;
        // updateTorchButton runs on the next TorchStateEvent or on pause.
        if (viewId == ViewIds.barcodeTorchButton) {
            torchOn = !torchOn;

            EventBus.getDefault().post(new TorchModeEvent(torchOn));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation feeds both hasCenteredLayout and needsImageRotation, so the guide
        // constraints and the hint rotation are rebuilt for the new configuration.
        applyConstraints(getView(), this.hasCenteredLayout());
        this.adjustRotation(getView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject jobSettingsJSONObject;

        try {
            String jobSettingsString = requireActivity().getIntent().getStringExtra("misnap.lanlazo.com.JobSettings");
            // A missing or malformed extra throws, and the catch falls back to an empty JSONObject
            // so jobSettings is still built.
            jobSettingsJSONObject = new JSONObject(jobSettingsString);
        } catch (Exception e) {
            jobSettingsJSONObject = new JSONObject();
            e.printStackTrace();
        }

        // Create a CaptureParams object
        this.jobSettings = new CaptureParams(jobSettingsJSONObject);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsMain.fragmentBarcodeOverlay, container, false);

        this.torchButton = view.findViewById(ViewIds.barcodeTorchButton);
        this.torchButton.setOnClickListener(this);
        this.applyConstraints(view, hasCenteredLayout());
        this.adjustRotation(view);

        return view;
    }

    @Subscribe(sticky = true)
    public void onEstablishedPreviewSizeStickyEvent(EstablishedPreviewSizeEvent event) {
        View view = this.getView();
        // The cast assumes the fragment sits in a FrameLayout container. No threadMode is given,
        // so this runs on the posting thread, which is the main thread when registration in
        // onResume delivers the sticky event. Example: a 720x1280 event gives a 720x1280 view
        // centred in its parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = event.width;
        params.height = event.height;
        view.setLayoutParams(params);
        view.requestLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TorchStateEvent torchEvent) {
        int torchState = torchEvent.state;

        // -1 clears both flags, 0 means a torch that is off, and 1 a torch that is on. Any other
        // value leaves the fields as they were but still refreshes the button.
        switch (torchState) {
            case -1:
                torchOn = false;
                hasTorch = false;
                break;

            case 0:
                torchOn = false;
                hasTorch = true;
                break;

            case 1:
                torchOn = true;
                hasTorch = true;
                break;
        }

        updateTorchButton();
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i("TAG", "onPause");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Dropping every pending callback stops hideOverlayTask from firing on a paused view. The
        // handler is recreated in onResume, which runs before each onPause.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler = null;

        // Resets only the local flag and icon; hasTorch is kept.
        torchOn = false;
        updateTorchButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("TAG", "onResume");
        // Restores the guide view and restarts the 10-second timeout on every resume.
        setOverlayVisible(false);
        hideHandler = new Handler();
        hideHandler.postDelayed(hideOverlayTask, 10000);

        // Registering delivers the sticky EstablishedPreviewSizeEvent straight away. It also comes
        // before the torch request, so a TorchStateEvent posted in reply can reach this fragment.
        EventBus.getDefault().register(this);

        EventBus.getDefault().post(new TorchModeEvent());
    }

    public boolean hasCenteredLayout() {
        // True only in portrait with layout mode 1 or 4; applyConstraints then anchors the guide
        // to the centred guidelines.
        return (jobSettings.getLayoutMode() == 1 || jobSettings.getLayoutMode() == 4) && MiSnapUtils.getDeviceOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT;
    }

    public boolean needsImageRotation() {
        // True only in portrait with layout mode 2 or 3, in which case adjustRotation turns the
        // hint image 90 degrees.
        return (jobSettings.getLayoutMode() == 2 || jobSettings.getLayoutMode() == 3) && MiSnapUtils.getDeviceOrientation(requireActivity()) == Configuration.ORIENTATION_PORTRAIT;
    }

    private void adjustRotation(View view) {
        boolean rotateImage = this.needsImageRotation();
        ImageView image = view.findViewById(ViewIds.barcodeHintImage);

        if (rotateImage) {
            image.setRotation(90);
        } else {
            image.setRotation(0);
        }
    }

    /**
     * Clones the layout's current constraints and rewires only these anchors, so repeated calls on
     * each configuration change do not stack. The side values are ConstraintSet's LEFT 1, RIGHT 2,
     * TOP 3 and BOTTOM 4. The left and right guide pieces are tied to their guidelines. The
     * frame's top and bottom, plus the top and bottom guide pieces, go to either the centred or
     * the regular guideline pair.
     */
    public void applyConstraints(View v, boolean hasCenteredLayout) {
        ConstraintLayout layout = v.findViewById(ViewIds.barcodeGuideLayout);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);

        constraintSet.connect(ViewIds.barcodeGuideLeft, 2, ViewIds.guidelineLeft, 1);
        constraintSet.connect(ViewIds.barcodeGuideRight, 1, ViewIds.guidelineRight, 2);

        if (hasCenteredLayout) {
            constraintSet.connect(ViewIds.barcodeGuideFrame, 3, ViewIds.guidelineCenteredTop, 4);
            constraintSet.connect(ViewIds.barcodeGuideFrame, 4, ViewIds.guidelineCenteredBottom, 3);

            constraintSet.connect(ViewIds.barcodeGuideTop, 4, ViewIds.guidelineCenteredTop, 4);
            constraintSet.connect(ViewIds.barcodeGuideBottom, 3, ViewIds.guidelineCenteredBottom, 3);
        } else {
            constraintSet.connect(ViewIds.barcodeGuideFrame, 3, ViewIds.guidelineTop, 4);
            constraintSet.connect(ViewIds.barcodeGuideFrame, 4, ViewIds.guidelineBottom, 3);

            constraintSet.connect(ViewIds.barcodeGuideTop, 4, ViewIds.guidelineTop, 4);
            constraintSet.connect(ViewIds.barcodeGuideBottom, 3, ViewIds.guidelineBottom, 3);
        }

        constraintSet.applyTo(layout);
    }
}
