/*
 * Adapts a no-argument ClickAction to Android's View.OnClickListener, so each click on the view
 * runs the stored action once.
 */
package com.renmenia.atmlocations.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    public interface ClickAction {
        void run();
    }

    public final ClickAction listener;

    public ClickCallback(ClickAction listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.run();
    }
}
