package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay;

import android.view.View;
import android.view.animation.Animation;

import com.lanlazo.misnap.events.HintMessageEvent;
import com.lanlazo.misnap.misnapworkflow_UX2_ingo.params.WorkflowParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the hint view while the hint animation runs and schedules the next smart hint when it ends.
 */
public final class HintAnimationListener implements Animation.AnimationListener {
    /**
     * Hint view, handler, task and params are all reached through owner.outer.
     */
    public final CameraOverlayView.SmartHintHandler owner;

    public HintAnimationListener(CameraOverlayView.SmartHintHandler smartHintHandler) {
        owner = smartHintHandler;
    }

    /**
     * Each end hides the hint and schedules the next one. The period is clamped to 0–90000, and
     * its default depends on the document type.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Hide the hint view (if we can)
        View hintView = owner.outer.hintView;
        if (hintView != null) {
            hintView.setVisibility(View.INVISIBLE);
        }

        // Schedule the next smart hint after the update period
        owner.outer.hintHandler.postDelayed(owner.outer.smartHintTask, owner.outer.params.readClamped("MiSnapSmartHintUpdatePeriod", 0, 90000, WorkflowParams.getDefault("MiSnapSmartHintUpdatePeriod", owner.outer.params.documentType)));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Shows the hint and posts its message id, so the message matches the animated hint.
        owner.outer.hintView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new HintMessageEvent(owner.hintMessageId, 0));
    }
}
