package com.tordaria.ingosdk.android.ui.fragment;

import com.renmenia.greendotmobilesdk.R;

/** A deposited check is waiting for its void picture; the customer finishes it before another. */
public class CheckFrankingPendingDialog extends MessageDialogFragment {

    public static CheckFrankingPendingDialog newInstance(int requestCode) {
        CheckFrankingPendingDialog f = new CheckFrankingPendingDialog();
        f.requestCode = requestCode;
        return f;
    }

    @Override
    protected CharSequence message() {
        return getString(R.string.ingo_franking_pending_message);
    }

    @Override
    protected int[] buttonTexts() {
        return new int[] {R.string.ingo_dialog_ok};
    }
}
