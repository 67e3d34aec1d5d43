package com.tordaria.ingosdk.android.http.json.model;

/** A promotional reward the customer can apply to a deposit. */
public class CampaignReward implements java.io.Serializable {
    public String campaignRewardId;
    public String title;
    public String subtitle;
    public String expiryDate;
    public boolean isViewed;
}
