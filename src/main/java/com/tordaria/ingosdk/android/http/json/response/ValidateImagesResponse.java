package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Whether the check images of an attempt passed; a failed attempt names the next one. */
public class ValidateImagesResponse extends MobileStatusResponse {
    public boolean isImageValid;
    public String transactionAttemptId;
}
