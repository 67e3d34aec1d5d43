/*
 * Lists the titles of the legal documents in the user session so they can be reopened for reading.
 * Tapping a row fetches that document's full content by id and, on success, starts
 * LegalInfoActivity with the response as an intent extra. The list adapter and the click handler
 * read the same session list, so a row's position maps directly to its summary. Branding sets the
 * logo, background and screen title from partner settings with fallbacks.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.asynctask.CustomApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.GenericRestRequest;
import com.tordaria.ingosdk.android.http.json.response.CustomerLegalDocumentsResponse;
import com.tordaria.ingosdk.android.http.json.response.LegalDocumentResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.util.ColorUtils;

import java.util.List;

/**
 * Activity for listing Legal Documents associated with the user.
 */

public class LegalInfoListActivity extends AbstractIngoActivity {
    public ListView legalDocuments;
    public View root;
    public ImageView logo;

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        this.setContentView(ResourceIdsMain.activityLegalInfoList);

        // Without a session or a legal documents response the screen stays empty: no adapter or
        // click listener is attached.
        if (InstanceManager.getUserSession() == null ||
                InstanceManager.getUserSession().getLegalDocumentsResponse() == null) {
            return;
        }
        DocumentsAdapter adapter = new DocumentsAdapter(InstanceManager.getUserSession().
                getLegalDocumentsResponse().customerLegalDocumentSummaries);
        legalDocuments.setAdapter(adapter);
        legalDocuments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the same session list that backs the adapter, so position selects the
                // summary shown in the tapped row.
                CustomerLegalDocumentsResponse.LegalDocument legalDocument = InstanceManager.getUserSession().
                        getLegalDocumentsResponse().customerLegalDocumentSummaries.get(position);
                getDocumentAndDisplayDetails(legalDocument);
            }
        });
    }

    @Override
    public void gatherViews() {
        legalDocuments = (ListView)findViewById(ViewIds.legalInfoListView);
        root = findViewById(ViewIds.legalInfoListRoot);
        logo = (ImageView)findViewById(ViewIds.legalInfoListLogo);
    }

    @Override
    public void applyBranding() {
        super.applyBranding();
        
        IngoBranding branding = IngoBranding.getInstance();
        // Only Resources.NotFoundException is caught here: a name that does not resolve gives id
        // 0, getDrawable throws it, and the logo is left as laid out.
        try {
            Drawable logoDrawable = getResources().getDrawable(getResources().
                    getIdentifier(branding.getPartnerLogo(), "drawable", getApplicationContext().getPackageName()));
            logo.setImageDrawable(logoDrawable);
        }
        catch(Resources.NotFoundException e) {
            logger.error("Could not find partner logo", e);
        }

        // The background color is a fallback; a resolvable background image set just below
        // replaces it.
        root.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getContentBackgroundColor()));
        try {
            Drawable bgDrawable = getResources().getDrawable(getResources().
                    getIdentifier(branding.getContentBackgroundImage(), "drawable", getApplicationContext().
                            getPackageName()));
            root.setBackgroundDrawable(bgDrawable);
        } catch (Exception e) {
            logger.error("Could not find partner background", e);
        }

        // Title precedence: a non-empty override string, else the screen title stored in AppPrefs,
        // else the default terms and policies string. With no override and an empty stored title,
        // the default string is used.
        String titleOverrideString = InstanceManager.getBuildConfigs().getOverrideString("SCREEN_TITLE_TERMS_AND_POLICIES");
        if(titleOverrideString == null || TextUtils.isEmpty(titleOverrideString)) {
        	titleOverrideString = AppPrefs.getInstance().getScreenTitle(this); 
        }
        setActionBarTitle(!TextUtils.isEmpty(titleOverrideString) ? titleOverrideString : getString(StringRes.termsAndPoliciesTitle));
    }

    /**
     * Gets the text of the document from the REST API and displays it to the
     * user.
     * 
     * @param document
     *            - the document to display
     */
    private void getDocumentAndDisplayDetails(final CustomerLegalDocumentsResponse.LegalDocument document) {
        String baseUrl = InstanceManager.getBuildConfigs().getWebApiURL();
        String docId = document.legalDocumentId;
        
        BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onFailure(MobileStatusResponse response) {
                // Dismiss passes no follow-up action, so the user remains on the list; retry
                // refetches the same document.
                ShowAttentionDialog.showAttentionDialog(LegalInfoListActivity.this,
                        LegalInfoListActivity.class, response.errorMessage,
                        getActivity().getString(StringRes.dismiss), null, LegalInfoListActivity.this.getString(
                                StringRes.retry), new DismissDialogOnClickListener.FollowUpActionListener() {
                    @Override
                    public void onClick(View v) {
                        getDocumentAndDisplayDetails(document);
                    }
                });
            }

            @Override
            public void onSuccess(MobileStatusResponse response) {
                LegalDocumentResponse documentResponse = (LegalDocumentResponse)response;
                Intent intent = new Intent(LegalInfoListActivity.this,
                        LegalInfoActivity.class);
                // Key must match the one LegalInfoActivity reads to get the document.
                intent.putExtra("com.tordaria.ingosdk.android.extra.legalDoc", documentResponse);
                startActivity(intent);
            }
        };

        CustomApiCallAsyncTask task = new CustomApiCallAsyncTask(callback,
                new GenericRestRequest(LegalDocumentResponse.class),
                baseUrl + "/LegalDocuments/" + docId, false);
        task.setHttpStatusHandler(new CustomApiCallAsyncTask.HttpStatusHandler() {
            // Status 200 returns null; any other status returns error code 50000 with a fixed
            // message.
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
    }

    /**
     * Adapter to display title of legal document.
     */
    public class DocumentsAdapter extends BaseAdapter {
        public List<CustomerLegalDocumentsResponse.LegalDocument> documents;

        public DocumentsAdapter(List<CustomerLegalDocumentsResponse.LegalDocument> documents) {
            this.documents = documents;
        }

        @Override
        public int getCount() {
            return documents == null ? 0 : documents.size();
        }

        @Override
        public Object getItem(int position) {
            if (documents != null) {
                return documents.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Uses the summary object's hash code as the row id, or 0 when there is no list.
            return documents == null ? 0 : documents.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomerLegalDocumentsResponse.LegalDocument item = (CustomerLegalDocumentsResponse.LegalDocument)getItem(position);
            // Inflates a row only when no recycled view is supplied; a recycled row keeps its old
            // title until it is set below.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(LegalInfoListActivity.this);
                convertView = inflater.inflate(ResourceIdsMain.legalDocumentListItem, parent, false);
            }
            TextView title = (TextView)convertView.findViewById(ViewIds.documentTitle);
            title.setText(item.title);
            return convertView;
        }
    }
}
