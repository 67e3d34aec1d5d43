/*
 * Add-account screen: initOnCreate sets its layout, and that setContentView call runs the empty
 * gatherViews and then the base applyBranding.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.os.Bundle;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public class AddAccountActivity extends AbstractIngoActivity {

	@Override
	public void gatherViews() {
	}

	@Override
	public void initOnCreate(Bundle savedInstanceState) {
		setContentView(ResourceIdsMain.addAccountLayout);
	}

	@Override
	public void applyBranding() {
		super.applyBranding();
	}

}
