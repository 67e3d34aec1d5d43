// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): the settings of one SDK session.
// Events go only to the endpoint named by the "forter.endpoint" system property (a server on this machine); without it
// they are kept in memory.
package com.forter.mobile.fortersdk.models;

public final class ForterSDKConfiguration {
    private final String siteId;
    private final String mobileUid;
    private String currentAccountId;
    private final String baseApiUrl;

    public ForterSDKConfiguration(String siteId, String mobileUid) {
        this.siteId = siteId;
        this.mobileUid = mobileUid;
        this.baseApiUrl = System.getProperty("forter.endpoint");
    }

    public String getSiteId() { return siteId; }

    public String getMobileUid() { return mobileUid; }

    public String getCurrentAccountId() { return currentAccountId; }

    public void setCurrentAccountId(String accountId) { this.currentAccountId = accountId; }

    /** Null when no local endpoint is set: events are then kept, not sent. */
    public String getBaseApiUrl() { return baseApiUrl; }

    public String getDefaultUserAgent() {
        return "Android " + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.MODEL;
    }

    public boolean shouldCompressEvents() { return false; }

    public boolean shouldForceGETRequests() { return false; }

    public int getEventCacheForSeconds() { return 60; }
}
