/*
 * A non-cancelable yes/no dialog that asks whether to cancel the current process. Its message is a
 * formatted string resource with a process descriptor filled in; the descriptor comes from the
 * build config override when one is set and from a string resource otherwise. Each button reports
 * its answer and the stored request code to the inherited callback, then dismisses the dialog.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.manager.InstanceManager;

public class CancelDialogFragment
extends BooleanDialogFragment
{

    public static CancelDialogFragment newInstance(int requestCode)
    {
        CancelDialogFragment cdf = new CancelDialogFragment();
        
        // requestCode is inherited from BooleanDialogFragment and is passed back unchanged with
        // the answer, so the receiver can tell which prompt answered.
        cdf.requestCode = requestCode;
        cdf.setCancelable(false);
        
        return cdf;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(ResourceIdsMain.dialogCancel, container, false);
        
        String text;
        String s = InstanceManager.getBuildConfigs().getOverrideString("CASH_A_CHECK_PROCESS_DESCRIPTOR");
     
        // An override that is null or empty falls back to the resource text.
        if(s == null || TextUtils.isEmpty(s))
        {
            s = this.getString(StringRes.cashACheckProcessDescriptor);
        }
        
        
        
        text = String.format(this.getString(StringRes.cancelMessageFormat), s);
        ((TextView) view.findViewById(ViewIds.cancelMessage)).setText(text);
        
        return view;
    }
    
    @Override
    public void onViewCreated(View inflatedView, Bundle savedInstanceState)
    {
        super.onViewCreated(inflatedView, savedInstanceState);
        
        // No reports false and Yes reports true; in both cases the callback runs before dismiss.
        inflatedView.findViewById(ViewIds.cancelNo).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                CancelDialogFragment.this.callback.onDismiss(CancelDialogFragment.this.requestCode, false);
                CancelDialogFragment.this.dismiss();
            }
        });
        
        inflatedView.findViewById(ViewIds.cancelYes).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                CancelDialogFragment.this.callback.onDismiss(CancelDialogFragment.this.requestCode, true);
                CancelDialogFragment.this.dismiss();
            }
        });
    }
}
