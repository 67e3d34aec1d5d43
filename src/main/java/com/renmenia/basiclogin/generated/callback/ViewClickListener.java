/*
 * Adapts Android's click callback to a position-based handler: each listener keeps the position it
 * was built with and passes it on every click, so one handler can serve many views.
 */
package com.renmenia.basiclogin.generated.callback;

import android.view.View;

public final class ViewClickListener implements android.view.View.OnClickListener{
    public final ClickHandler handler;                     // the click handler
    public final int position;
    public interface ClickHandler{
        void onPositionClicked(int position);
    }

    public ViewClickListener(ClickHandler handler, int position){
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View view){
        // The clicked view is ignored; only the stored position reaches the handler, and a null
        // handler fails here, not at construction.
        handler.onPositionClicked(position);
    }
}
