/*
 * Carries the current privacy policy text with its id and version, plus the inherited error
 * status.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** The privacy policy in force. */
public class PrivacyPolicyResponse extends MobileStatusResponse {
    public String privacyPolicyId;
    public String version;
    public String privacyPolicy;
}
