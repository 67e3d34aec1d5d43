/*
 * Request for the CampaignRewards operation, carrying reward ids, a card id and client log
 * messages. Its reply is parsed as PersistStatusResponse, and the common progress text shows while
 * it runs.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.model.ClientLogMessage;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.PersistStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import java.util.List;

/** Names rewards (to mark viewed or to apply to a deposit). */
public class CampaignRewardsIdsRequest extends BaseRequest {
    public String[] campaignRewardIds;
    public String cardId;
    /**
     * Log lines of the same ClientLogMessage shape that LogMessagesRequest sends.
     */
    public List<ClientLogMessage> messages;

    @Override
    public String getMethodName() {
        return "CampaignRewards";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return PersistStatusResponse.class;
    }
}
