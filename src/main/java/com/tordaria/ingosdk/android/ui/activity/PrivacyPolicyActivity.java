/*
 * Shows a privacy policy fetched from the server in a WebView and reports the user's choice back
 * through IngoSdkManager. Each resume sends a fetch request whose response is stored in
 * privacyPolicyResponse, which the accept path later reads for the policy id and version.
 * Accepting needs a confirmation dialog and a second request, and only that request's success
 * clears the session's showPrivacyPolicy flag and reports RESULT_OK. Declining or pressing back
 * logs an analytics event and reports RESULT_CANCELED, and all three paths finish the activity
 * after reporting.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.IngoSdkManager;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.AcceptPrivacyPolicyRequest;
import com.tordaria.ingosdk.android.http.json.request.GetPrivacyPolicyRequest;
import com.tordaria.ingosdk.android.http.json.response.PrivacyPolicyResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.ui.dialog.ShowAlertDialog;
import com.tordaria.ingosdk.android.ui.view.IngoButton;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.Logger;

public class PrivacyPolicyActivity extends AbstractIngoActivity {

	private static final Logger logger = new Logger(PrivacyPolicyActivity.class);

	/**
	 * Request code passed to ingoActivityResult alongside RESULT_OK or RESULT_CANCELED on each
	 * outcome.
	 */
	public static final int PRIVACY_POLICY_REQUEST = 987;

	public WebView webView;
	public IngoButton decline;
	public IngoButton accept;
	public LinearLayout buttons;
	public View divider;
	/**
	 * Set only by a successful fetch in onResume and null until then, which makes the accept
	 * confirmation do nothing.
	 */
	public PrivacyPolicyResponse privacyPolicyResponse;

	@Override
	public void gatherViews() {
		webView = (WebView) findViewById(ViewIds.privacy_policy_web_view);
		decline = (IngoButton) findViewById(ViewIds.privacy_policy_decline);
		accept = (IngoButton) findViewById(ViewIds.privacy_policy_accept);
		buttons = (LinearLayout) findViewById(ViewIds.privacy_policy_buttons);
		divider = findViewById(ViewIds.privacy_policy_divider);
	}

	@Override
	public void initOnCreate(Bundle savedInstanceState) {
		// The accept, decline, buttons and divider fields are used below without null checks, so
		// they must already be bound from this layout before those lines run.
		setContentView(ResourceIdsMain.activity_privacy_policy);

		setActionBarTitle(getString(StringRes.privacy_policy_title));

		accept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowAlertDialog.showAlertDialog(PrivacyPolicyActivity.this, PrivacyPolicyActivity.class,
						StringRes.privacy_policy_title, StringRes.accept_privacy_policy_confirmation, StringRes.confirm_button,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Guards against confirming before the policy fetch has succeeded:
								// the click then sends nothing and the screen stays open.
								if (privacyPolicyResponse == null) {
									return;
								}
								AcceptPrivacyPolicyRequest request = new AcceptPrivacyPolicyRequest();
								// The id and version come from the last fetched response, so the
								// acceptance names the policy that was displayed.
								request.privacyPolicyId = privacyPolicyResponse.privacyPolicyId;
								request.version = privacyPolicyResponse.version;
								
								executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(PrivacyPolicyActivity.this){
									
									@Override
									public void onSuccess(MobileStatusResponse response) {
										// The session's showPrivacyPolicy flag is cleared only in
										// onSuccess, after the server has answered the accept
										// request.
										InstanceManager.getUserSession().getMobileAuthResponse().showPrivacyPolicy = false;
										
										IngoSdkManager.getInstance().ingoActivityResult(PrivacyPolicyActivity.this, PRIVACY_POLICY_REQUEST, RESULT_OK);

										PrivacyPolicyActivity.this.finish();

										logger.debug("Finishing Privacy Policy!");
									}
									
								}, request);
							}
						}, StringRes.cancel_button,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
		});

		decline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Analytics failures are caught and only logged, so they cannot stop the decline
				// from being reported and the screen from closing.
				try {
					InstanceManager.getGoogleAnalyticsHelper().declinedPrivacyPolicy(PrivacyPolicyActivity.this);
				} catch (Exception ex) {
					logger.error("Error reporting event");
				}

				IngoSdkManager.getInstance().ingoActivityResult(PrivacyPolicyActivity.this, PRIVACY_POLICY_REQUEST, RESULT_CANCELED);

				PrivacyPolicyActivity.this.finish();

				logger.debug("Finishing Privacy Policy!");
			}
		});

		// The extra defaults to true, so the button bar and divider are hidden only when the
		// caller explicitly passes false. The policy stays readable, and back still reports
		// RESULT_CANCELED.
		if (!this.getIntent().getBooleanExtra("com.tordaria.ingosdk.android.extra.show.accept.decline.terms.options", true)) {
			buttons.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}

	}

	@Override
	public void applyBranding() {
		super.applyBranding();

		IngoBranding brand = IngoBranding.getInstance();

		// button bar background
		buttons.setBackgroundColor(ColorUtils.convertStringColorToInt(brand
				.getNavigationBackgroundColor()));

		// An optional drawable name overrides the color set just above. getIdentifier returns 0
		// for an unknown name, getDrawable then throws, and the catch leaves the color in place.
		if (!TextUtils.isEmpty(brand.getNavigationBackgroundDrawableName())) {
			try {
				Drawable d = getResources()
						.getDrawable(
								getResources()
										.getIdentifier(
												brand.getNavigationBackgroundDrawableName(),
												"drawable",
												getApplicationContext()
														.getPackageName()));

				if (d != null) {
					buttons.setBackgroundDrawable(d);
				}
			} catch (Exception ex) {
				logger.error("Couldn't set action bar background image", ex);
			}
		}

		// webview background
		webView.setBackgroundColor(ColorUtils.convertStringColorToInt(brand
				.getWebViewBackgroundColor()));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Back is treated like decline, with the same analytics event and a RESULT_CANCELED
		// result.
		try {
			InstanceManager.getGoogleAnalyticsHelper().declinedPrivacyPolicy(PrivacyPolicyActivity.this);
		} catch (Exception ex) {
			logger.error("Error reporting event");
		}

		IngoSdkManager.getInstance().ingoActivityResult(PrivacyPolicyActivity.this, PRIVACY_POLICY_REQUEST, RESULT_CANCELED);

		PrivacyPolicyActivity.this.finish();

		logger.debug("Finishing Privacy Policy!");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Fetched on every resume rather than once on create, so returning to the screen reloads
		// the policy and replaces privacyPolicyResponse.
		GetPrivacyPolicyRequest request = new GetPrivacyPolicyRequest();

		executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(this){
			
			@Override
			public void onSuccess(MobileStatusResponse response) {
				// The cast assumes the callback receives the PrivacyPolicyResponse produced for
				// this GetPrivacyPolicyRequest.
				privacyPolicyResponse = (PrivacyPolicyResponse) response;
				// The policy is loaded as inline HTML with an empty base URL and UTF-8 encoding
				// instead of navigating to a page.
				webView.loadDataWithBaseURL("", privacyPolicyResponse.privacyPolicy, "text/html", "utf-8", null);
			}
			
		}, request);

	}

	@Override
	public void applyOverrideConfiguration(Configuration configuration) {
		super.applyOverrideConfiguration(configuration);
	}

}
