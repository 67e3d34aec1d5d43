/*
 * Wraps one KycDocument for the UploadKYCDocument call and shows the KYC upload progress text. The
 * response type is left to BaseRequest, and the document stays null until the caller assigns it.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.model.KycDocument;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

public final class UploadKYCDocumentRequest
        extends BaseRequest
{
    public KycDocument kycDocument;
    public UploadKYCDocumentRequest() {
    }

    @Override
    public String getMethodName() {
        return "UploadKYCDocument";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressUploadKycDocument);
    }
}
