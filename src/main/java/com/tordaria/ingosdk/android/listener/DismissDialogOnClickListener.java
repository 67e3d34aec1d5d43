package com.tordaria.ingosdk.android.listener;

import android.app.Dialog;
import android.view.View;

/** Closes a dialog when one of its buttons is tapped, then runs what the caller wants to follow. */
public class DismissDialogOnClickListener implements View.OnClickListener {

    /** What happens after the dialog has closed. */
    public interface FollowUpActionListener {
        void onClick(View view);
    }

    private final Dialog dialog;
    private final FollowUpActionListener followUpActionListener;

    public DismissDialogOnClickListener(Dialog dialog, FollowUpActionListener followUpActionListener) {
        this.dialog = dialog;
        this.followUpActionListener = followUpActionListener;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (followUpActionListener != null) {
            followUpActionListener.onClick(view);
        }
    }
}
