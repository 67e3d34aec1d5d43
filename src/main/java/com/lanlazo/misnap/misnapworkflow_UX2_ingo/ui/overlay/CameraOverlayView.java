/*
 * Builds all its child views in code and takes its settings from the job settings through
 * CaptureParams. The expected order is: setPreviewSize records the preview dimensions;
 * initializeOverlay then reads the view's current size, sizes the guide and hint, registers on
 * EventBus and posts a TorchModeEvent, whose TorchStateEvent reply updates the torch button.
 * cleanup undoes the registration. The two-argument constructor creates no child views, so the
 * layout methods need an instance built with the listener constructor.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.lanlazo.misnap.events.EstablishedPreviewSizeEvent;
import com.lanlazo.misnap.events.TorchModeEvent;
import com.lanlazo.misnap.events.TorchStateEvent;
import com.lanlazo.misnap.params.CaptureParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The overlay drawn over the camera preview: a guide frame the size of the preview, the capture,
 * torch and rotate buttons (their clicks go to the listener given) and a hint line. Its smart
 * hints are shown one at a time: each hint's animation hides it at the end and schedules the next
 * (see HintAnimationListener).
 */
public class CameraOverlayView extends FrameLayout {
    /**
     * Parsed once from the job settings; its capture mode decides whether the manual capture
     * button is shown.
     */
    public final CaptureParams params;
    /**
     * Main-thread handler where smartHintTask is scheduled; SmartHintHandler.cancel removes the
     * task from it.
     */
    public final Handler hintHandler = new Handler(Looper.getMainLooper());
    public View hintView;
    public final SmartHintHandler smartHintHandler = new SmartHintHandler(this);
    /**
     * Kept as a single instance so that cancel can remove exactly the task that was posted.
     */
    public final Runnable smartHintTask = () -> smartHintHandler.showNext();

    public View guideView;
    public Button captureButton;
    public Button torchButton;
    public Button rotateButton;
    public Dialog rotationDialog;
    /**
     * Last state reported by a TorchStateEvent; getTorchStatus returns it.
     */
    public boolean torchOn;
    public boolean layoutComputed;
    /**
     * Cleared by setPreviewSize, marking the guide as stale until computeGuide runs again.
     */
    public boolean guideComputed;
    public int layoutWidth;
    public int layoutHeight;
    public int previewWidth;
    public int previewHeight;

    public CameraOverlayView(Context context, JSONObject jobSettings) {
        super(context);
        this.params = new CaptureParams(jobSettings);
    }

    public CameraOverlayView(Context context, JSONObject jobSettings, View.OnClickListener listener) {
        this(context, jobSettings);
        guideView = new View(context);
        // Translucent white, so the preview stays visible through the guide.
        guideView.setBackgroundColor(Color.argb(60, 255, 255, 255));
        // Starts at 0 by 0; computeGuide gives it its real size.
        addView(guideView, new LayoutParams(0, 0, Gravity.CENTER));

        TextView hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        // Invisible rather than gone, so the hint keeps its place in the layout while it is
        // hidden.
        hint.setVisibility(INVISIBLE);
        hintView = hint;
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        captureButton = button(context, ViewIds.captureButton, "Capture", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, listener);
        // Shown only in capture mode 2; in any other mode it takes no space.
        captureButton.setVisibility(params.getCaptureMode() == 2 ? VISIBLE : GONE);
        torchButton = button(context, ViewIds.overlayTorchButton, "Torch", Gravity.BOTTOM | Gravity.START, listener);
        rotateButton = button(context, ViewIds.rotateButton, "Rotate", Gravity.BOTTOM | Gravity.END, listener);
        // Built up front with the tutorial's middle text; cleanup dismisses it.
        rotationDialog = new AlertDialog.Builder(context).setMessage(StringRes.tutorialMiddle).create();
    }

    /**
     * Gives each button its id, its text and the shared click listener, and places it at the edge
     * or corner that gravity selects.
     */
    private Button button(Context context, int id, String text, int gravity, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public boolean getTorchStatus() {
        return torchOn;
    }

    /**
     * Only records the size; the guide changes at the next computeGuide call.
     */
    public void setPreviewSize(EstablishedPreviewSizeEvent event) {
        previewWidth = event.width;
        previewHeight = event.height;
        guideComputed = false;
    }

    /** Lays the guide out for the preview size and starts listening to the torch. */
    public void initializeOverlay() {
        // getWidth and getHeight return 0 before the first layout pass. computeGuide then falls
        // back on the preview size, but the hint's top margin becomes 0.
        layoutWidth = getWidth();
        layoutHeight = getHeight();
        computeLayout();
        computeGuide();
        layoutHintViews();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The workflow answers with a TorchStateEvent, which onTorchState applies.
        EventBus.getDefault().post(new TorchModeEvent());
    }

    public void computeLayout() {
        layoutComputed = true;
    }

    /** The guide frame: 80% of the smaller of the preview and the overlay, as wide as a card is. */
    public void computeGuide() {
        // Each side falls back on the other when it is 0. Example: preview 1920 and overlay 1080
        // give min 1080, so the width is 864 and the height is 864*10/16 = 540; the integer math
        // truncates.
        int width = Math.min(previewWidth > 0 ? previewWidth : layoutWidth, layoutWidth > 0 ? layoutWidth : previewWidth) * 8 / 10;
        LayoutParams lp = (LayoutParams) guideView.getLayoutParams();
        lp.width = width;
        lp.height = width * 10 / 16;
        guideView.setLayoutParams(lp);
        guideComputed = true;
    }

    public void layoutHintViews() {
        LayoutParams lp = (LayoutParams) hintView.getLayoutParams();
        // The hint sits a tenth of the overlay's height below the top; for example, a height of
        // 2000 gives 200 px.
        lp.topMargin = layoutHeight / 10;
        hintView.setLayoutParams(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTorchState(TorchStateEvent event) {
        // State 1 means the torch is on, -1 means there is no torch and the button is hidden, and
        // any other value means off with the button shown.
        torchOn = event.state == 1;
        torchButton.setVisibility(event.state == -1 ? GONE : VISIBLE);
    }

    /** A message of the workflow (UI_FRAGMENT_BROADCASTER); a cancel (40019) stops the buttons. */
    public void onBroadcastMessage(int messageId) {
        // Only the capture and rotate buttons are disabled; the torch button stays usable, and any
        // other message id has no effect.
        if (messageId == 40019) {
            captureButton.setEnabled(false);
            rotateButton.setEnabled(false);
        }
    }

    public void cleanup() {
        // Stops pending hints, leaves the bus and dismisses the dialog; every step is guarded, so
        // a second call does no harm.
        SmartHintHandler.cancel(smartHintHandler);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (rotationDialog != null) rotationDialog.dismiss();
    }

    /** Picks the hint to show next and starts its animation. */
    public static final class SmartHintHandler {
        public final CameraOverlayView outer;
        public int hintMessageId;

        public SmartHintHandler(CameraOverlayView outer) {
            this.outer = outer;
        }

        /**
         * Restarts whatever animation is set on the hint view; when no animation is set, nothing
         * happens.
         */
        void showNext() {
            View hint = outer.hintView;
            if (hint != null && hint.getAnimation() != null) {
                hint.startAnimation(hint.getAnimation());
            }
        }

        /** Stops scheduling hints. */
        public static void cancel(SmartHintHandler handler) {
            // Only the pending post is removed; an animation that is already running plays to its
            // end.
            handler.outer.hintHandler.removeCallbacks(handler.outer.smartHintTask);
        }
    }
}
