package com.tordaria.ingosdk.android.ui.fragment;

import com.renmenia.greendotmobilesdk.R;

/** The customer's identity documents are in review; no deposit until they pass. */
public class KycDocumentsInReviewDialogFragment extends MessageDialogFragment {

    public static KycDocumentsInReviewDialogFragment newInstance(int requestCode) {
        KycDocumentsInReviewDialogFragment f = new KycDocumentsInReviewDialogFragment();
        f.requestCode = requestCode;
        return f;
    }

    @Override
    protected CharSequence message() {
        return getString(R.string.ingo_kyc_in_review_message);
    }

    @Override
    protected int[] buttonTexts() {
        return new int[] {R.string.ingo_dialog_ok};
    }
}
