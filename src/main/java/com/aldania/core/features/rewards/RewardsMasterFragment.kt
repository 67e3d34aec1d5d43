/*
 * Sends the rewards pages' taps to the analytics tracker, one action event per call; the constants
 * are the action and detail strings that callers pass.
 */
package com.aldania.core.features.rewards

import androidx.fragment.app.Fragment
import com.aldania.baseuilib.analytics.AnalyticsActionEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report

const val ANALYTICS_PURCHASE_SUCCESSFUL = "Rewards_Purchase_Successful"
const val ANALYTICS_CLOSE = "Close"
const val ANALYTICS_VIEW_EGIFT = "View_eGift"
const val ANALYTICS_BACK_TO_REWARDS = "Back_To_Rewards"
const val ANALYTICS_EMPTY = ""

/** The rewards pages' analytics: a tap on [screen] with its [action] and an optional [detail]. */
object RewardsMasterFragment {
    fun analyticsLogRewards(fragment: Fragment, screen: String, action: String, detail: String = ANALYTICS_EMPTY) {
        // A fragment that is no longer added to its activity sends nothing.
        if (!fragment.isAdded) return
        val event = AnalyticsActionEvent(Report.Name(screen))
        event[Report.EventKey.ActionTypeKey()] = action
        // With the default empty detail, the detail key is left off the event rather than sent
        // blank.
        if (detail.isNotEmpty()) event[Report.EventKey.ResultsDetailKey()] = detail
        AnalyticsTracker.track(event)
    }
}
