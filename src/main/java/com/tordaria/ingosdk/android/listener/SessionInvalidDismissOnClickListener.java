package com.tordaria.ingosdk.android.listener;

import android.app.Activity;
import android.view.View;

import com.tordaria.ingosdk.android.ui.activity.AbstractIngoActivity;

/** After the session-ended message: closes every SDK screen, back to the host app. */
public final class SessionInvalidDismissOnClickListener implements DismissDialogOnClickListener.FollowUpActionListener {

    private final Activity activity;

    public SessionInvalidDismissOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(AbstractIngoActivity.RESULT_CLOSE_ALL);
        activity.finish();
    }
}
