package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.http.json.model.Customer;

/** Sign-in answer: the session id, the customer, and what the SDK must show before deposits. */
public class MobileAuthResponse extends MobileStatusResponse {
    public String sessionId;
    public Customer customer;
    public String partnerName;
    public String footerText;
    public boolean showTermsAndConditions;
    public boolean showPrivacyPolicy;
    public boolean hasTransactionsInFrankingPendingState;
}
