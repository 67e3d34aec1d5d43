/*
 * Carries one legal document's id, title and text, plus the inherited error code and message.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** One legal document's content. */
public class LegalDocumentResponse extends MobileStatusResponse {
    public String legalDocumentId;
    public String title;
    public String staticContent;
}
