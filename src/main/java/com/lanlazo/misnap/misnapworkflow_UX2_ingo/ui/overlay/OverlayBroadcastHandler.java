package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the workflow's local broadcasts (UI_FRAGMENT_BROADCASTER, with a message id) to the camera
 * overlay while it is shown.
 */
public final class OverlayBroadcastHandler {
    /** Whether a handler's receiver is registered with the LocalBroadcastManager. */
    public static boolean receiverRegistered;
    /** Whether a handler is in use; the overlay's pause turns it off. */
    public static boolean active;

    public final Context context;
    public CameraOverlayView overlayView;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (active && overlayView != null) {
                overlayView.onBroadcastMessage(intent.getIntExtra("UI_FRAGMENT_BROADCAST_MESSAGE_ID", 0));
            }
        }
    };

    public OverlayBroadcastHandler(Context context, CameraOverlayView overlayView) {
        this.context = context;
        this.overlayView = overlayView;
        active = true;
    }
}
