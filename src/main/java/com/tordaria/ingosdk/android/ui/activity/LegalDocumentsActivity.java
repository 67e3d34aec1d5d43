/*
 * Walks the user through every legal document in the session's summary list that is not yet
 * accepted, showing one at a time in a web view. getNextDocument picks the first unaccepted
 * summary and fetches its content; accepting posts to the server, marks the summary accepted in
 * the shared session list, and calls getNextDocument again. When no unaccepted summary remains,
 * the activity reports RESULT_OK to the SDK manager and finishes. Declining, backing out, or
 * cancelling an error dialog finishes with RESULT_CANCELED. currentDocument holds the document on
 * screen and survives recreation through the saved instance state.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.res.Configuration;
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
import com.tordaria.ingosdk.android.http.asynctask.CustomApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.GenericRestRequest;
import com.tordaria.ingosdk.android.http.json.response.CustomerLegalDocumentsResponse;
import com.tordaria.ingosdk.android.http.json.response.LegalDocumentResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.Logger;

/**
 * Activity for displaying legal documents which require the user to accept
 * before continuing.
 */
public class LegalDocumentsActivity extends AbstractIngoActivity {
    /**
     * Bundle key under which currentDocument is saved and restored across recreation.
     */
    public static final String DOCUMENT = "DOCUMENT";

    public LinearLayout buttonLayout;
    public View divider;
    public Button declineButton;
    public Button acceptButton;
    public WebView webView;
    /**
     * Document currently shown; null until the first fetch succeeds or state is restored. Both
     * accepting and saving state read it.
     */
    public LegalDocumentResponse currentDocument;

    private static final Logger logger = new Logger(LegalDocumentsActivity.class);

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIdsMain.activityLegalDocuments);
        // The listeners below dereference acceptButton and declineButton, so gatherViews must have
        // assigned them by this point.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptCurrentDocument();
            }
        });
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining any single document ends the whole flow as cancelled, not just skips
                // that document.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // A fresh start fetches the first pending document; a recreated activity restores the
        // saved one instead of repeating the request.
        if (savedInstanceState == null) {
            getNextDocument();

        } else {
            repopulateFromBundle(savedInstanceState);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    	super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void gatherViews() {
        webView = (WebView)findViewById(ViewIds.legalDocumentsWebView);
        buttonLayout = (LinearLayout)findViewById(ViewIds.legalDocumentsButtonLayout);
        declineButton = (Button)findViewById(ViewIds.legalDocumentsDeclineButton);
        acceptButton = (Button)findViewById(ViewIds.legalDocumentsAcceptButton);
        divider = findViewById(ViewIds.legalDocumentsDivider);
    }

    @Override
    public void applyBranding() {
        super.applyBranding();

        IngoBranding branding = IngoBranding.getInstance();
        buttonLayout.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getContentBackgroundColor()));
        webView.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getWebViewBackgroundColor()));
        // The optional drawable, when it resolves, replaces the plain background color set just
        // above on the button bar.
        if (!TextUtils.isEmpty(branding.getNavigationBackgroundDrawableName())) {
            // An unknown name makes getIdentifier return 0, and getDrawable then throws
            // Resources.NotFoundException, so the catch keeps the color background and only logs.
            try {
                Drawable background = getResources().getDrawable(getResources().
                        getIdentifier(branding.getNavigationBackgroundDrawableName(), "drawable", getApplicationContext().getPackageName()));
                if (background != null) {
                    buttonLayout.setBackgroundDrawable(background);
                }
            }
            catch (Exception ex) {
                logger.error("Couldn't set action bar background image", ex);
            }
        }
    }

    @Override
	public void onResume() {
		super.onResume();
	}

    /**
     * Gets next document in list that isn't accepted. If there
     * isn't one it sets the result to success and finishes.
     */
    private void getNextDocument() {
        // When the session has no legal documents response, nothing is fetched and the activity
        // neither loads a document nor finishes.
        if (InstanceManager.getUserSession().getLegalDocumentsResponse() != null) {
            String nextDocId = null;
            // Takes the first summary in list order whose isAccepted is false. For summaries A
            // (accepted), B and C (both not accepted), nextDocId becomes B, and C is reached only
            // after B is accepted.
            for (CustomerLegalDocumentsResponse.LegalDocument doc : InstanceManager.getUserSession().getLegalDocumentsResponse().
                    customerLegalDocumentSummaries ) {
                if (!doc.isAccepted) {
                    nextDocId = doc.legalDocumentId;
                    break;
                }
            }
    
            if (nextDocId != null) {
                String baseUrl = InstanceManager.getBuildConfigs().getWebApiURL();
                BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(this) {
                    @Override
                    public void onFailure(MobileStatusResponse response) {
                        // The failure dialog offers cancel, which ends the flow as
                        // RESULT_CANCELED, or retry, which reruns the whole selection and fetch.
                        ShowAttentionDialog.showAttentionDialog(getActivity(), getActivity().getClass(),
                                response.errorMessage, getActivity().getString(StringRes.cancel),
                                new DismissDialogOnClickListener.FollowUpActionListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        },
                        getString(StringRes.retry),
                        new DismissDialogOnClickListener.FollowUpActionListener() {
                            @Override
                            public void onClick(View v) {
                                getNextDocument();
                            }
                        });
                    }
    
                    @Override
                    public void onSuccess(MobileStatusResponse response) {
                        final LegalDocumentResponse legalDocumentResponse = (LegalDocumentResponse)response;
                        currentDocument = legalDocumentResponse;
                        setActionBarTitle(legalDocumentResponse.title);
                        // Both loads are posted to the web view's queue; loading about:blank first
                        // replaces the previous document's page before the new HTML is rendered.
                        webView.post(new Runnable() {

							@Override
							public void run() {
								webView.loadUrl("about:blank");
	                            webView.loadDataWithBaseURL(null, legalDocumentResponse.staticContent,
	                                    "text/html", "utf-8", null);								
							}
                        });
                    }
                };
    
                // Fetches the document by id, e.g. baseUrl + "/LegalDocuments/B", parsed into a
                // LegalDocumentResponse.
                CustomApiCallAsyncTask task = new CustomApiCallAsyncTask(callback,
                        new GenericRestRequest(LegalDocumentResponse.class),
                        baseUrl + "/LegalDocuments/" + nextDocId, false);
                task.setHttpStatusHandler(new CustomApiCallAsyncTask.HttpStatusHandler() {
                    // Status 200 returns null; any other status returns an error response with
                    // code 50000 and a fixed message.
                    public MobileStatusResponse handleHttpStatus(int httpStatus) {
                        switch (httpStatus) {
                        case 200:
                            break;
                        default:
                            MobileStatusResponse msr = new MobileStatusResponse();
                            msr.errorCode = 50000;
                            msr.errorMessage = "Unable to Retrieve Legal Document";
                            return msr;
                        }
                        
                        return null;
                    }
                });
                executeAsyncTask(callback, task);
    
            } else {
                // No unaccepted summary is left, so success is reported to IngoSdkManager under
                // LEGAL_DOCS_REQUEST and also set as this activity's result.
                IngoSdkManager.getInstance().ingoActivityResult(this, IngoSdkManager.LEGAL_DOCS_REQUEST, RESULT_OK);
                setResult(RESULT_OK);
                finish();
            }
        }
    }
    
    /**
     * Sends current document to server to be marked accepted.
     */
    public void acceptCurrentDocument() {
        String baseUrl = InstanceManager.getBuildConfigs().getWebApiURL();
        String customerId = InstanceManager.getUserSession().getCustomer().customerId;
        String legalDocumentId = currentDocument.legalDocumentId;

        BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onFailure(MobileStatusResponse response) {
                ShowAttentionDialog.showAttentionDialog(getActivity(), getActivity().getClass(),
                        response.errorMessage, getActivity().getString(StringRes.cancel),
                        new DismissDialogOnClickListener.FollowUpActionListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                },
                getString(StringRes.retry),
                new DismissDialogOnClickListener.FollowUpActionListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry rebuilds and resends the same accept request for whatever
                        // currentDocument holds.
                        acceptCurrentDocument();
                    }
                });
            }

            @Override
            public void onSuccess(MobileStatusResponse response) {
                // Marking the matching summary as accepted in the shared session list is what lets
                // getNextDocument move past it; without this the same document would be fetched
                // again. Ids are compared with equals, so the first summary with a matching id is
                // updated.
                for (CustomerLegalDocumentsResponse.LegalDocument doc : InstanceManager.getUserSession().
                        getLegalDocumentsResponse().customerLegalDocumentSummaries) {
                    if (doc.legalDocumentId.equals(currentDocument.legalDocumentId)) {
                        doc.isAccepted = true;
                        break;
                    }
                }
                getNextDocument();
            }
        };

        // Posts to baseUrl + "/Customers/" + customerId + "/LegalDocuments/" + legalDocumentId +
        // "/Accept", expecting a MobileStatusResponse.
        CustomApiCallAsyncTask task = new CustomApiCallAsyncTask(callback,
                new GenericRestRequest(MobileStatusResponse.class),
                baseUrl + "/Customers/" + customerId + "/LegalDocuments/" +
                        legalDocumentId + "/Accept", true);
        task.setHttpStatusHandler(new CustomApiCallAsyncTask.HttpStatusHandler() {
            @Override
            public MobileStatusResponse handleHttpStatus(int httpStatus) {
                // Unlike the fetch handler, a 200 here yields an empty MobileStatusResponse, and
                // any other status yields code 50000 with a message naming the document title.
                switch (httpStatus) {
                case 200:
                    return new MobileStatusResponse();
                default:
                    MobileStatusResponse msr = new MobileStatusResponse();
                    msr.errorCode = 50000;
                    msr.errorMessage = "Failed to Accept " + currentDocument.title;
                    return msr;
                }
            }
        });
        executeAsyncTask(callback, task);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back is treated the same as declining: the flow ends with RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves null when no document has loaded yet, which repopulateFromBundle treats as a
        // signal to fetch again.
        outState.putSerializable(DOCUMENT, currentDocument);
    }

    public void repopulateFromBundle(Bundle savedInstanceState) {
        LegalDocumentResponse response = (LegalDocumentResponse)savedInstanceState.getSerializable(DOCUMENT);
        currentDocument = response;
        // No document was loaded yet when the state was saved, so fetch it again
        if (response == null) {
            getNextDocument();
            return;
        }
        // Restores only the HTML content from the saved document; no network request is made.
        webView.loadDataWithBaseURL("", response.staticContent, "text/html", "utf-8", null);
    }
}
