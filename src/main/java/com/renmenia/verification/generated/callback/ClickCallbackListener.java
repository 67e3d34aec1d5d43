/*
 * Adapts View.OnClickListener to one callback interface. Each instance keeps a fixed source id and
 * passes it to its ClickCallback on every click, so a single handler can tell which view was
 * tapped.
 */
package com.renmenia.verification.generated.callback;

import android.view.View;

public final class ClickCallbackListener implements View.OnClickListener {
    public final ClickCallback mListener;
    public final int mSourceId;

    public interface ClickCallback {
        void handleCallback(int sourceId);
    }

    public ClickCallbackListener(ClickCallback clickCallback, int sourceId) {
        this.mListener = clickCallback;
        this.mSourceId = sourceId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.mListener.handleCallback(this.mSourceId);
    }
}
