package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import java.io.Serializable;
import java.util.List;

/** The legal documents the customer has and must accept. */
public class CustomerLegalDocumentsResponse extends MobileStatusResponse {
    public List<LegalDocument> customerLegalDocumentSummaries;

    /** One document summary. */
    public static class LegalDocument implements Serializable {
        public String legalDocumentId;
        public String title;
        public boolean mustAccept;
        public boolean isAccepted;
    }
}
