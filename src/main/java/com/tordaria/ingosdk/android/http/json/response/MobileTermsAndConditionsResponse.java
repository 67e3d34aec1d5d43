/*
 * Carries the current terms and conditions text with its id and version, plus the inherited error
 * code and message.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** The terms and conditions in force. */
public class MobileTermsAndConditionsResponse extends MobileStatusResponse {
    public String termsAndConditionsId;
    public String version;
    public String termsAndConditions;
}
