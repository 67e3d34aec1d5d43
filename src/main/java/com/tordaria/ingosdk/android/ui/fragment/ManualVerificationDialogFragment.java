/*
 * Shows a yes/no dialog that the user cannot cancel, with a sub-header taken from a string
 * resource chosen when the fragment is created. The answer goes to the inherited callback along
 * with the request code, and then the dialog closes. Create it through newInstance so that
 * requestCode and the sub-header are set before it is shown. onCreateView only inflates the
 * layout. onViewCreated fills in the text, wires both buttons and, when branding names a failure
 * indicator image, swaps that drawable into the indicator view.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.ui.view.IngoTextView;

public class ManualVerificationDialogFragment extends BooleanDialogFragment {
    public IngoTextView no;
    public IngoTextView yes;
    /**
     * Defaults to the manual verification sub-header, and newInstance always overwrites it with
     * the caller's resource id.
     */
    public int subHeaderResourceId = StringRes.manualVerificationSubHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsMain.manualVerificationDialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IngoTextView subHeader = view.findViewById(ViewIds.manualVerificationSubHeader);
        subHeader.setText(getString(subHeaderResourceId));

        no = view.findViewById(ViewIds.manualVerificationNo);
        yes = view.findViewById(ViewIds.manualVerificationYes);

        no.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The callback runs before dismiss, so the answer is delivered while the dialog is
                // still showing.
                callback.onDismiss(requestCode, false);
                dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                callback.onDismiss(requestCode, true);
                dismiss();
            }
        });
        String failureIndicatorImageLarge = IngoBranding.getInstance().getFailureIndicatorImageLarge();
        if (failureIndicatorImageLarge != null && !TextUtils.isEmpty(failureIndicatorImageLarge)) {
            // Resolves the branding value as a drawable name in the host app's package, so the
            // value must match the name of a drawable resource.
            int resourceIndicatorSuccess = getContext().getResources().getIdentifier(failureIndicatorImageLarge, "drawable", getContext().getPackageName());
            ImageView successIndicator = view.findViewById(ViewIds.manualVerificationIndicator);
            successIndicator.setImageResource(resourceIndicatorSuccess);
        }
    }

    public static ManualVerificationDialogFragment newInstance(int requestCode, int subHeaderResourceId) {
        ManualVerificationDialogFragment fragment = new ManualVerificationDialogFragment();
        fragment.requestCode = requestCode;
        // Back presses and outside touches cannot close the dialog, so in this class it ends only
        // through one of the two buttons, each of which reports an answer.
        fragment.setCancelable(false);
        fragment.subHeaderResourceId = subHeaderResourceId;

        return fragment;
    }
}
