package com.tordaria.ingosdk.android.listener;

import android.content.DialogInterface;

/** A dialog button with nothing else to do: it closes the dialog. */
public final class DefaultActionOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
