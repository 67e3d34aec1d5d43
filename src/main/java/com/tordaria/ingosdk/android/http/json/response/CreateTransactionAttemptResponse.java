package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** The id of a new image attempt. */
public class CreateTransactionAttemptResponse extends MobileStatusResponse {
    public String value;
}
