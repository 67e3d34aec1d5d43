/*
 * Shows a single legal document's title and HTML content, both taken from a LegalDocumentResponse
 * passed in the starting intent, in a web view.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.json.response.LegalDocumentResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.util.ColorUtils;

/**
 * Activity for displaying legal document associated with list item clicked in
 * LegalInfoListActivity.
 */
public class LegalInfoActivity extends AbstractIngoActivity {
    public WebView webView;
    
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    	super.applyOverrideConfiguration(overrideConfiguration);
    }    

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIdsMain.activityLegalInfo);
        // The extra key must match the one LegalInfoListActivity uses when starting this screen;
        // the document arrives already fetched, so no request is made here.
        LegalDocumentResponse docResponse = (LegalDocumentResponse)getIntent().getSerializableExtra("com.tordaria.ingosdk.android.extra.legalDoc");
        setActionBarTitle(docResponse.title);
        webView.loadDataWithBaseURL("", docResponse.staticContent, "text/html", "utf-8", null);
    }

    @Override
    public void gatherViews() {
        webView = (WebView)findViewById(ViewIds.legalInfoWebView);
    }

    @Override
    public void applyBranding() {
        super.applyBranding();

        IngoBranding branding = IngoBranding.getInstance();
        // Only the web view background is branded; the content itself comes unchanged from the
        // document's HTML.
        webView.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getWebViewBackgroundColor()));
    }

}
