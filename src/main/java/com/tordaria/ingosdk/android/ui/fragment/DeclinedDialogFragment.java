package com.tordaria.ingosdk.android.ui.fragment;

import android.text.TextUtils;

import com.renmenia.greendotmobilesdk.R;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;

/** A declined deposit, with the server's reason when it gave one. */
public class DeclinedDialogFragment extends MessageDialogFragment {

    private TransactionData transactionData;

    public static DeclinedDialogFragment newInstance(int requestCode, TransactionData transactionData) {
        DeclinedDialogFragment f = new DeclinedDialogFragment();
        f.requestCode = requestCode;
        f.transactionData = transactionData;
        return f;
    }

    @Override
    protected CharSequence message() {
        String text = getString(R.string.ingo_declined_message);
        if (transactionData != null && !TextUtils.isEmpty(transactionData.declineReasonMessage)) {
            text = text + "\n\n" + transactionData.declineReasonMessage;
        }
        return text;
    }

    @Override
    protected int[] buttonTexts() {
        return new int[] {R.string.ingo_dialog_ok};
    }
}
