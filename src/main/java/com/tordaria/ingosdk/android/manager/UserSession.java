/*
 * Keeps the signed-in customer's session: the sign-in response and the card, transaction, rewards
 * and legal document responses loaded for it. start() clears everything, stores the sign-in
 * response and stamps the current time. isSessionValid() checks that stamp against
 * SESSION_TIMEOUT_MILLIS (900,000 ms). reset() empties every field and puts the stamp back to -1.
 * Every method is synchronized on the instance, so a thread that reads the session never sees a
 * half-reset one.
 */
package com.tordaria.ingosdk.android.manager;

import com.tordaria.ingosdk.android.http.json.model.Customer;
import com.tordaria.ingosdk.android.http.json.response.CampaignRewardsResponse;
import com.tordaria.ingosdk.android.http.json.response.CustomerLegalDocumentsResponse;
import com.tordaria.ingosdk.android.http.json.response.MobileAuthResponse;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.TransactionSearchResponse;

/**
 * The signed-in customer's session with the web API: the session id from sign-in and what the SDK has
 * loaded for it. A session is valid while it has an id and the server was last heard from within the
 * time-out; setLastServerActivityTime(-1) ends it.
 */
public final class UserSession {

    /** Minutes of silence from the server after which the session is no longer valid. */
    public static final long SESSION_TIMEOUT_MILLIS = 15 * 60 * 1000L;

    /**
     * The session id, customer, partner name and footer text are read through this response, so
     * those four getters return null until start() has run and again after reset().
     */
    private MobileAuthResponse mobileAuthResponse;
    private MobileCardResponse mobileCardResponse;
    private TransactionSearchResponse transactionSearchResponse;
    private CampaignRewardsResponse rewardsResponse;
    private CustomerLegalDocumentsResponse legalDocumentsResponse;
    /**
     * -1 means no server activity. isSessionValid() needs a value above 0, so 0 or any negative
     * value also counts as an ended session.
     */
    private long lastServerActivityTime = -1;

    public synchronized void start(MobileAuthResponse authResponse) {
        // Cleared first so cards, history, rewards and legal documents loaded for an earlier
        // session don't carry over into the new one.
        reset();
        this.mobileAuthResponse = authResponse;
        // Starts the time-out clock. A session started at time t stays valid until just before t +
        // 900,000 ms, unless setLastServerActivityTime moves the stamp.
        this.lastServerActivityTime = System.currentTimeMillis();
    }

    public synchronized boolean isSessionValid() {
        // All five conditions must hold. For example, with the stamp at 1,000,000, a check at
        // 1,899,999 gives 899,999 < 900,000, so the session is valid; at 1,900,000 it is not. A
        // null or empty session id fails whatever the time.
        return mobileAuthResponse != null
                && mobileAuthResponse.sessionId != null
                && !mobileAuthResponse.sessionId.isEmpty()
                && lastServerActivityTime > 0
                && System.currentTimeMillis() - lastServerActivityTime < SESSION_TIMEOUT_MILLIS;
    }

    /**
     * Called by start() and by SdkLandingActivity when a legal gate is declined. Afterwards the
     * session is invalid until the next start().
     */
    public synchronized void reset() {
        mobileAuthResponse = null;
        mobileCardResponse = null;
        transactionSearchResponse = null;
        rewardsResponse = null;
        legalDocumentsResponse = null;
        lastServerActivityTime = -1;
    }

    public synchronized String getSessionID() {
        return mobileAuthResponse == null ? null : mobileAuthResponse.sessionId;
    }

    public synchronized Customer getCustomer() {
        return mobileAuthResponse == null ? null : mobileAuthResponse.customer;
    }

    public synchronized String getPartnerName() {
        return mobileAuthResponse == null ? null : mobileAuthResponse.partnerName;
    }

    public synchronized String getFooterText() {
        return mobileAuthResponse == null ? null : mobileAuthResponse.footerText;
    }

    public synchronized MobileAuthResponse getMobileAuthResponse() {
        return mobileAuthResponse;
    }

    public synchronized MobileCardResponse getMobileCardResponse() {
        return mobileCardResponse;
    }

    public synchronized void setMobileCardResponse(MobileCardResponse mobileCardResponse) {
        this.mobileCardResponse = mobileCardResponse;
    }

    public synchronized TransactionSearchResponse getTransactionSearchResponse() {
        return transactionSearchResponse;
    }

    public synchronized void setTransactionSearchResponse(TransactionSearchResponse transactionSearchResponse) {
        this.transactionSearchResponse = transactionSearchResponse;
    }

    public synchronized CampaignRewardsResponse getRewardsResponse() {
        return rewardsResponse;
    }

    public synchronized void setRewardsResponse(CampaignRewardsResponse rewardsResponse) {
        this.rewardsResponse = rewardsResponse;
    }

    public synchronized CustomerLegalDocumentsResponse getLegalDocumentsResponse() {
        return legalDocumentsResponse;
    }

    public synchronized void setLegalDocumentsResponse(CustomerLegalDocumentsResponse legalDocumentsResponse) {
        this.legalDocumentsResponse = legalDocumentsResponse;
    }

    /** Records when the server last answered; -1 ends the session. */
    public synchronized void setLastServerActivityTime(long lastServerActivityTime) {
        // The value is stored unchecked. Any value at or below 0 makes isSessionValid() false from
        // then on, and a positive value restarts the 900,000 ms window from that time.
        this.lastServerActivityTime = lastServerActivityTime;
    }
}
