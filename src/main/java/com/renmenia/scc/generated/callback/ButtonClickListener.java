/*
 * Routes view clicks to the apply handler of the bound layout, choosing the action by the callback
 * id fixed at construction. On every click the stored listener is cast to ApplyAtpBinding and the
 * handler is read from its atp field, so a handler set after the listener was built is still used.
 * Ids 1, 2 and 3 call decline, approve and retry, and any other id does nothing.
 */
package com.renmenia.scc.generated.callback;

import android.view.View;

import com.renmenia.scc.databinding.ApplyAtpBinding;
import com.renmenia.scc.presentation.apply.atp.ApplyActionListener;

/**
 * OnClickListener that forwards clicks to the handler of the bound layout.
 */
public final class ButtonClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int callbackId;

    public ButtonClickListener(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws a ClassCastException if the listener is not an ApplyAtpBinding.
        ApplyAtpBinding binding = (ApplyAtpBinding) listener;
        if (callbackId == 1) {
            ApplyActionListener handler = binding.atp;
            // With no handler bound yet, the click is dropped.
            if (handler != null) {
                handler.onDecline();
            }
        } else if (callbackId == 2) {
            ApplyActionListener handler = binding.atp;
            if (handler != null) {
                handler.onApprove();
            }
        } else if (callbackId == 3) {
            ApplyActionListener handler = binding.atp;
            if (handler != null) {
                handler.onRetry();
            }
        }
    }

    /**
     * Marker for bindings that receive the click callbacks.
     */
    public interface Listener {
    }
}
