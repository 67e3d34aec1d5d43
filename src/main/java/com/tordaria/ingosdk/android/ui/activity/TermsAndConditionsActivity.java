/*
 * Shows terms and conditions fetched from the server in a web view and reports the user's choice
 * through IngoSdkManager under request code 1234. Each onResume fetches the terms and stores the
 * response in getTermsAndConditionsResponse. The accept path takes the id and version from that
 * stored response, and it does nothing while the field is still null. Accepting requires a
 * confirmation dialog and a successful accept call, then reports RESULT_OK. Declining, pressing
 * back or a failed fetch report RESULT_CANCELED and finish.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.IngoSdkManager;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.AcceptTermsAndConditionsRequest;
import com.tordaria.ingosdk.android.http.json.request.GetTermsAndConditionsRequest;
import com.tordaria.ingosdk.android.http.json.response.MobileTermsAndConditionsResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.ui.dialog.ShowAlertDialog;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.Logger;

public class TermsAndConditionsActivity extends AbstractIngoActivity{

    private static final Logger logger = new Logger(TermsAndConditionsActivity.class);
    /**
     * Passed with every result this screen reports, so the receiver can tell which screen the
     * result came from.
     */
    public static final int TERMS_AND_CONDITIONS_REQUEST_CODE = 1234;
    
    /**
     * Null until the first fetch in onResume succeeds; each later successful fetch replaces it.
     */
    private MobileTermsAndConditionsResponse getTermsAndConditionsResponse;
    
    /**
     * Assigned by id lookup in gatherViews. initOnCreate uses buttonLayout and divider right after
     * setContentView, so gatherViews must have filled these fields by then.
     */
    public LinearLayout buttonLayout; 
    public Button declineButton;
    public Button acceptButton;
    public View divider;
    public WebView webView;

    @Override
    public void gatherViews() {

        webView = (WebView)findViewById(ViewIds.termsWebView);
        buttonLayout = (LinearLayout)findViewById(ViewIds.termsButtonLayout);
        declineButton = (Button)findViewById(ViewIds.termsDeclineButton);
        acceptButton = (Button)findViewById(ViewIds.termsAcceptButton);
        divider = findViewById(ViewIds.termsDivider);
    }

    @Override
    public void applyBranding() {
        super.applyBranding();
        final IngoBranding ingoBranding = IngoBranding.getInstance();
        
        // Branding colours arrive as strings and are converted to colour ints before they are
        // applied.
        buttonLayout.setBackgroundColor(ColorUtils.convertStringColorToInt(ingoBranding.getContentBackgroundColor()));
        webView.setBackgroundColor(ColorUtils.convertStringColorToInt(ingoBranding.getWebViewBackgroundColor()));
        
        // When a drawable name is set, it replaces the background colour applied above.
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws, so the catch
        // logs the error and the colour stays in place.
        if(!TextUtils.isEmpty(ingoBranding.getNavigationBackgroundDrawableName())) {
            try {
                final Drawable contentBackgroundDrawable = getResources().getDrawable(getResources().getIdentifier(ingoBranding.getNavigationBackgroundDrawableName(), "drawable", getApplicationContext().getPackageName()));
                if(null != contentBackgroundDrawable) {
                    buttonLayout.setBackgroundDrawable(contentBackgroundDrawable);
                }
            } catch(Exception e) {
                logger.error("Couldn't set action bar background image", e);
            }
        }

    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        setContentView(ResourceIdsMain.activityTermsAndConditions);

        setActionBarTitle(this.getString(StringRes.termsAndConditionsTitle));
        
        // The extra defaults to true, so the accept and decline buttons show unless the caller
        // passes false. Hiding them also hides the divider above them.
        boolean showAcceptDeclineOptions = getIntent().getBooleanExtra("com.tordaria.ingosdk.android.extra.show.accept.decline.terms.options", true);
        if(!showAcceptDeclineOptions) {
            buttonLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Acceptance goes through a confirmation dialog, and only its positive button
                // sends the accept request; the cancel button just dismisses.
                ShowAlertDialog.showAlertDialog(TermsAndConditionsActivity.this, 
                        TermsAndConditionsActivity.class, 
                        StringRes.acceptTermsDialogTitle, 
                        StringRes.acceptTermsDialogMessage, 
                        StringRes.acceptTermsDialogPositive, 
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If the fetch has not completed, or it failed, confirming does
                                // nothing and no request is sent.
                                if (getTermsAndConditionsResponse == null) {
                                    return;
                                }
                                AcceptTermsAndConditionsRequest request = new AcceptTermsAndConditionsRequest();
                                // The request echoes the id and version of the terms that were
                                // fetched and displayed.
                                request.termsAndConditionsId = getTermsAndConditionsResponse.termsAndConditionsId;
                                request.version = getTermsAndConditionsResponse.version;
                                executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(TermsAndConditionsActivity.this) {
                                    @Override
                                    public void onSuccess(MobileStatusResponse result) {
                                        // Reached only when the accept call succeeds. The
                                        // session's flag is cleared before the OK result is
                                        // reported.
                                        InstanceManager.getUserSession().getMobileAuthResponse().showTermsAndConditions = false;
                                        // send result to user
                                        IngoSdkManager.getInstance().ingoActivityResult(TermsAndConditionsActivity.this, TERMS_AND_CONDITIONS_REQUEST_CODE, Activity.RESULT_OK);
                                        finish();
                                        logger.debug("Finishing T&C!");
                                    }
                                }, request);
                            }
                        }, 
                        StringRes.dialogCancel, 
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        
        declineButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                try {
                    // An analytics failure is caught here, so it cannot stop the cancel result and
                    // finish() below.
                    InstanceManager.getGoogleAnalyticsHelper().declinedTermsAndConditions(TermsAndConditionsActivity.this);
                } catch(Exception e) {
                    logger.error("Error reporting event");
                }
                // send result to user
                IngoSdkManager.getInstance().ingoActivityResult(TermsAndConditionsActivity.this, TERMS_AND_CONDITIONS_REQUEST_CODE, Activity.RESULT_CANCELED);
                finish();
                logger.debug("Finishing T&C!");
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // send result to user
        IngoSdkManager.getInstance().ingoActivityResult(TermsAndConditionsActivity.this, TERMS_AND_CONDITIONS_REQUEST_CODE, Activity.RESULT_CANCELED);
        finish();
        logger.debug("Finishing T&C!");
        // Back counts as a decline, with the same cancel result and analytics event as the decline
        // button. Here the event is sent after finish(), and its errors are swallowed.
        try {
            InstanceManager.getGoogleAnalyticsHelper().declinedTermsAndConditions(this);
        } catch(Exception e) {
            logger.error("Error reporting event");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fetch runs on every resume, not only at creation. Returning to the screen reloads
        // the terms and replaces the stored response.
        GetTermsAndConditionsRequest request = new GetTermsAndConditionsRequest();
        executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(TermsAndConditionsActivity.this) {

            @Override
            public void onFailure(MobileStatusResponse result) {
                // A failed fetch shows the server's errorMessage. The dialog's single button
                // reports RESULT_CANCELED and finishes, so the screen cannot stay open without
                // terms.
                ShowAttentionDialog.showAttentionDialog(getActivity(), 
                        getActivity().getClass(),  
                        result.errorMessage,
                        getActivity().getString(StringRes.dialogOk),
                        new DismissDialogOnClickListener.FollowUpActionListener() {

                            @Override
                            public void onClick(View v) {
                                // send result to user
                                IngoSdkManager.getInstance().ingoActivityResult(TermsAndConditionsActivity.this, TERMS_AND_CONDITIONS_REQUEST_CODE, Activity.RESULT_CANCELED);
                                finish();
                                logger.debug("Finishing T&C!");
                            }
                        },
                        null,
                        null);
            }

            @Override
            public void onSuccess(MobileStatusResponse result) {
                // The cast assumes that this request always yields a
                // MobileTermsAndConditionsResponse.
                getTermsAndConditionsResponse = (MobileTermsAndConditionsResponse) result;
                // The terms are an HTML string rendered directly. With a null base URL, the web
                // view uses about:blank as the page origin.
                webView.loadDataWithBaseURL(null, getTermsAndConditionsResponse.termsAndConditions, "text/html", "utf-8", null);
            }
        }, request);

    }
}
