/*
 * Response holding a list of CampaignReward entries in campaignRewards, alongside the status
 * fields inherited from MobileStatusResponse.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.http.json.model.CampaignReward;
import java.util.List;

/** The customer's rewards. */
public class CampaignRewardsResponse extends MobileStatusResponse {
    public List<CampaignReward> campaignRewards;
}
