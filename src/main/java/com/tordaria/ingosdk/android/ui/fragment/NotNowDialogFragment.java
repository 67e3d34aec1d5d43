/*
 * Asks a yes/no question that the user cannot cancel, in a message that names the funding
 * destination. It then reports the answer through the inherited callback with the request code and
 * closes. The name comes from the build-config override FUNDING_DESTINATION_NAME, or from a
 * bundled string resource when that override is null or empty.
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

public class NotNowDialogFragment extends BooleanDialogFragment {
	public static NotNowDialogFragment newInstance(int requestCode) {
	    NotNowDialogFragment fragment = new NotNowDialogFragment();
		fragment.requestCode = requestCode;
	    fragment.setCancelable(false);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceIdsMain.notNowDialog, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		String fundingDestinationName = InstanceManager.getBuildConfigs().getOverrideString("FUNDING_DESTINATION_NAME");
		// An empty override counts as missing, so the message never shows a blank destination.
		if (fundingDestinationName == null || TextUtils.isEmpty(fundingDestinationName)) {
			fundingDestinationName = getString(StringRes.fundingDestinationName);
		}
		TextView companyName = view.findViewById(ViewIds.notNowMessage);
		// The message resource is a format string, and the destination name fills its placeholder.
		// For example, a name of "Savings" is put in place of the format specifier.
		companyName.setText(String.format(getString(StringRes.notNowMessage), fundingDestinationName));
		
		View no = view.findViewById(ViewIds.notNowNo);
		no.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Declining reports false and accepting reports true, in each case before the
				// dialog is dismissed.
				callback.onDismiss(requestCode, false);
				dismiss();
			}
		});
		
		View yes = view.findViewById(ViewIds.notNowYes);
		yes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				callback.onDismiss(requestCode, true);
				dismiss();
			}
		});
	}
}
