/*
 * Shows about text from the server as HTML in a WebView. initOnCreate picks the title and sets the
 * layout, and the base setContentView then fills aboutView and brands its background. Each
 * onResume requests the about info again and loads it into the view on success.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.GetAboutInfoRequest;
import com.tordaria.ingosdk.android.http.json.response.GetAboutInfoResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.Logger;

public class AboutActivity extends AbstractIngoActivity {

	private static final Logger logger = new Logger(AboutActivity.class);
	
	public WebView aboutView;
	
	@Override
	public void applyOverrideConfiguration(Configuration configuration) {
	    super.applyOverrideConfiguration(configuration);
	}
	
	@Override
	public void applyBranding() {
		super.applyBranding();
		
		IngoBranding branding = IngoBranding.getInstance();
		// Needs aboutView to be set already, which holds because the base setContentView calls
		// gatherViews before applyBranding.
		aboutView.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getWebViewBackgroundColor()));
	}
	
	@Override
	public void initOnCreate(Bundle savedInstanceState) {
		// The override string wins, then the stored screen title; the app label below is used only
		// when both are empty.
		String replacementTitle = InstanceManager.getBuildConfigs().getOverrideString("SCREEN_TITLE_ABOUT");
		if(replacementTitle == null || TextUtils.isEmpty(replacementTitle)) {
			replacementTitle = AppPrefs.getInstance().getScreenTitle(this);
		}
        String title = null;
        try {
            PackageManager pm = getPackageManager();
            // If this lookup throws, title stays null and the error is only logged.
            ApplicationInfo ai = pm.getApplicationInfo(getApplicationInfo().packageName, 0);
            title = pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
            logger.error("Error Setting Title", e);
        }

        setActionBarTitle(TextUtils.isEmpty(replacementTitle) ? title : replacementTitle);
        setContentView(ResourceIdsMain.aboutLayout);
	}

	@Override
	public void gatherViews() {
		aboutView = (WebView)findViewById(ViewIds.aboutWebView);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		//call REST service to retrieve about information
		GetAboutInfoRequest request = new GetAboutInfoRequest();
		
		// Runs on every resume because the base onPause cancels the running task, so a request cut
		// off by a pause is made again.
		executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(AboutActivity.this) {
	    	@Override
			public void onSuccess(MobileStatusResponse response) {
	    		// Other response types are ignored, and the null check covers a layout that has no
	    		// about WebView.
	    		if(aboutView != null && response instanceof GetAboutInfoResponse) {
                    // The HTML string is loaded with an empty base URL, UTF-8 encoding and no
                    // history URL.
                    aboutView.loadDataWithBaseURL("", ((GetAboutInfoResponse)response).aboutInfo, "text/html", "UTF-8", null);
                }
	    	}
		 }, request);
	}

}
