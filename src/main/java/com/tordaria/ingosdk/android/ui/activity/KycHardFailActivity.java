/*
 * Shows a hard-fail message and lets the user leave the flow. applyBranding applies the partner
 * background and logo, and gatherViews binds the three views. initOnCreate sets the optional title
 * and the layout, then the message text from the intent or a default string. Pressing back returns
 * RESULT_CLOSE_ALL to the caller and resets the user session.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.util.ColorUtils;

public class KycHardFailActivity extends AbstractIngoActivity {
    public View root;
    public ImageView logo;
    public TextView text;

    @Override
    public void applyBranding() {
        super.applyBranding();

        IngoBranding branding = IngoBranding.getInstance();

        // The background color is applied first and stays if no drawable matches the branding
        // image name; any exception there is logged, not rethrown.
        root.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getContentBackgroundColor()));
        try {
            Drawable drawable = getResources().getDrawable(
            		getResources().getIdentifier(branding.getContentBackgroundImage(), "drawable", 
            				getApplicationContext().getPackageName()));
            root.setBackgroundDrawable(drawable);
        } catch (Exception e) {
			logger.error("Could not find partner background", e);
        }

        // Only NotFoundException is caught for the logo lookup; the default logo is kept and the
        // error is logged.
        Drawable drawable;
		try {
			drawable = getResources().getDrawable(
			        getResources().getIdentifier(branding.getPartnerLogo(), "drawable", 
			        		getApplicationContext().getPackageName()));
			logo.setImageDrawable(drawable);
		} catch (Resources.NotFoundException e) {
			logger.error("Could not find partner logo", e);
		}
    }

	@Override
	public void gatherViews() {
        root = findViewById(ViewIds.kyc_hard_fail_root);
        logo = findViewById(ViewIds.kyc_hard_fail_logo);
        text = findViewById(ViewIds.kyc_hard_fail_text);
	}

	@Override
	public void initOnCreate(Bundle savedInstanceState) {
		String override = InstanceManager.getBuildConfigs().getOverrideString( "SCREEN_TITLE_KYC_HARD_FAIL" );
		// There is no fallback title here: without a build-config override, the action bar keeps
		// its existing title.
		if (override != null && !TextUtils.isEmpty( override ))
			setActionBarTitle(override);

        setContentView(ResourceIdsMain.activity_kyc_hard_fail);

        String hardFailString = getIntent().getStringExtra("com.tordaria.ingosdk.android.extra.hard_Fail_text");
        // A missing or empty extra falls back to the default hard-fail text, so the replace below
        // never sees null.
        if (TextUtils.isEmpty(hardFailString))
        {
        	hardFailString = getString(StringRes.kyc_hard_fail_default_text);
        }
        
        // Double spaces mark paragraph breaks, so "Sorry.  Call us." becomes two lines with a
        // blank line between them.
        hardFailString = hardFailString.replace("  ", "\n\n");
        text.setText(hardFailString);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
	public void onBackPressed() {
        // setResult must run before super.onBackPressed finishes the activity, or the caller would
        // not receive RESULT_CLOSE_ALL. The session reset is skipped when there is no session.
        this.setResult(RESULT_CLOSE_ALL);
        UserSession userSession = InstanceManager.getUserSession();
        if (userSession != null)
        	userSession.reset();

        super.onBackPressed();
    }
}
