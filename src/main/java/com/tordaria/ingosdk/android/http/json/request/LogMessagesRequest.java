/*
 * Request for the LogMessages operation, sending a list of ClientLogMessage lines. It has no
 * response-class override, so BaseRequest's default applies.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.model.ClientLogMessage;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import java.util.List;

/** Sends client log lines. */
public class LogMessagesRequest extends BaseRequest {
    public List<ClientLogMessage> messages;
    /**
     * Reward ids ride along here, just as CampaignRewardsIdsRequest carries log messages.
     */
    public String[] campaignRewardIds;

    @Override
    public String getMethodName() {
        return "LogMessages";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }
}
