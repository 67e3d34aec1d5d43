/*
 * Shows a yes/no dialog that the user cannot cancel. It reports true for yes and false for no
 * through the inherited callback with the request code, then dismisses itself. newInstance sets
 * the request code, and onViewCreated wires the two buttons after the layout is inflated.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.ui.view.IngoTextView;

public class PromiseDialogFragment extends BooleanDialogFragment {
    public IngoTextView no;
    public IngoTextView yes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsMain.promiseDialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        yes = view.findViewById(ViewIds.promiseYes);
        no = view.findViewById(ViewIds.promiseNo);

        yes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The callback sees the answer before the dialog is dismissed.
                callback.onDismiss(requestCode, true);
                dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                callback.onDismiss(requestCode, false);
                dismiss();
            }
        });
    }

    /**
     * Setting the dialog as not cancelable means only the two buttons can close it, so the
     * callback always gets an answer.
     */
    public static PromiseDialogFragment newInstance(int requestCode) {
        PromiseDialogFragment fragment = new PromiseDialogFragment();
        fragment.requestCode = requestCode;
        fragment.setCancelable(false);

        return fragment;
    }
}
