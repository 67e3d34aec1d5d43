package com.tordaria.ingosdk.android.listener;

import android.view.View;

/** Swallows long presses (no copy/paste menu on sensitive fields). */
public final class PreventOnLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
