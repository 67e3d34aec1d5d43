package com.tordaria.ingosdk.android.ui.fragment;

import com.renmenia.greendotmobilesdk.R;

/** Asks whether to leave a deposit that is still in review (yes leaves). */
public class LeaveTransactionDialogFragment extends MessageDialogFragment {

    public static LeaveTransactionDialogFragment newInstance(int requestCode) {
        LeaveTransactionDialogFragment f = new LeaveTransactionDialogFragment();
        f.requestCode = requestCode;
        return f;
    }

    @Override
    protected CharSequence message() {
        return getString(R.string.ingo_leave_transaction_message);
    }

    @Override
    protected int[] buttonTexts() {
        return new int[] {R.string.ingo_dialog_yes, R.string.ingo_dialog_no};
    }
}
