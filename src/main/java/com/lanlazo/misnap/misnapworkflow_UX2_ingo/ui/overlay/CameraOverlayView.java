package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlazo.misnap.params.CaptureParams;

import org.json.JSONObject;

/**
 * The overlay drawn over the camera preview. Its smart hints are shown one at a time: each hint's
 * animation hides it at the end and schedules the next (see HintAnimationListener).
 */
public class CameraOverlayView extends FrameLayout {
    public final CaptureParams params;
    public final Handler hintHandler = new Handler(Looper.getMainLooper());
    public View hintView;
    public final SmartHintHandler smartHintHandler = new SmartHintHandler(this);
    public final Runnable smartHintTask = () -> smartHintHandler.showNext();

    public CameraOverlayView(Context context, JSONObject jobSettings) {
        super(context);
        this.params = new CaptureParams(jobSettings);
    }

    /** Picks the hint to show next and starts its animation. */
    public static final class SmartHintHandler {
        public final CameraOverlayView outer;
        public int hintMessageId;

        public SmartHintHandler(CameraOverlayView outer) {
            this.outer = outer;
        }

        void showNext() {
            View hint = outer.hintView;
            if (hint != null && hint.getAnimation() != null) {
                hint.startAnimation(hint.getAnimation());
            }
        }

        /** Stops scheduling hints. */
        public static void cancel(SmartHintHandler handler) {
            handler.outer.hintHandler.removeCallbacks(handler.outer.smartHintTask);
        }
    }
}
