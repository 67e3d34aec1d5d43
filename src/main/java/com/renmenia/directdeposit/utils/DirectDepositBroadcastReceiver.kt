package com.renmenia.directdeposit.utils

import android.util.Log
import com.renmenia.commonapi.domain.model.directdeposit.DirectDepositStatus
import com.renmenia.core.logger.GDLogger
import com.renmenia.directdeposit.event.DirectDepositReportingEvent
import com.renmenia.directdeposit.utils.DirectDepositEventHelper.DirectDepositEvent.ClickedContinueFromFormOnInterruptPage
import com.renmenia.directdeposit.utils.DirectDepositEventHelper.DirectDepositEvent.ClickedSearchFilterTag
import com.renmenia.directdeposit.utils.DirectDepositEventHelper.DirectDepositEvent.OptionAllocationSelection
import com.renmenia.directdeposit.utils.DirectDepositEventHelper.DirectDepositEvent.SelectedCompany
import com.renmenia.directdeposit.utils.DirectDepositEventHelper.DirectDepositEvent.ViewedLoginPage
import com.renmenia.directdeposit.utils.DirectDepositEventHelper.DirectDepositEvent.ViewedTaskCompletedPage
import com.renmenia.directdeposit.utils.DirectDepositEventHelper.DirectDepositEvent.ZeroSearchResultPage
import financial.atomic.transact.receiver.TransactBroadcastReceiver
import org.json.JSONObject

class DirectDepositBroadcastReceiver : TransactBroadcastReceiver() {
    override fun onInteraction(data: JSONObject) {
        super.onInteraction(data)

        DirectDepositSwitchManager.logInteractionEvent(data)
        DirectDepositSwitchManager.isActive = true
        with(DirectDepositSwitchManager) {
            val helper = eventHelper
            val analyticsTracker = analyticsTracker.value
            val event = data.optString("name")
            // Each known event is reported only once until its flag is reset
            if (helper.eventsByName.containsKey(event)
                && helper.reportingFlags[event] != true
            ) {
                helper.reportingFlags[event] = true
                val moduleEventItem = helper.eventsByName[event]
                val atomicEvent = moduleEventItem?.analyticsEvent ?: ""

                if (helper.isReportableEvent(event)) {
                    analyticsTracker.analyticsManager.reportPageView(atomicEvent)
                    helper.resetReportingFlag(event)
                } else {
                    when (event) {
                        ClickedSearchFilterTag.atomicEvent -> {
                            val reportingEvent = DirectDepositReportingEvent(atomicEvent).apply {
                                type = data.optJSONObject("value")?.optString("tag") ?: ""
                            }
                            analyticsTracker.analyticsManager.trackEvent(reportingEvent)
                        }

                        SelectedCompany.atomicEvent -> {
                            val reportingEvent = DirectDepositReportingEvent(atomicEvent).apply {
                                result = data.optJSONObject("value")?.optString("company")
                            }
                            analyticsTracker.analyticsManager.trackEvent(reportingEvent)
                        }

                        ZeroSearchResultPage.atomicEvent -> {
                            val reportingEvent = DirectDepositReportingEvent(atomicEvent).apply {
                                result = data.optJSONObject("value")?.optString("searchQuery")
                            }
                            analyticsTracker.analyticsManager.trackEvent(reportingEvent)
                        }

                        ViewedLoginPage.atomicEvent -> {
                            val reportingEvent = DirectDepositReportingEvent(atomicEvent).apply {
                                company = data.optJSONObject("value")?.optString("company")
                                payroll = data.optJSONObject("value")?.optString("payroll")
                            }
                            analyticsTracker.analyticsManager.trackEvent(reportingEvent)
                        }

                        OptionAllocationSelection.atomicEvent -> {
                            val reportingEvent = DirectDepositReportingEvent(atomicEvent).apply {
                                distributionType = data.optJSONObject("value")?.optString("distributionType") ?: ""
                                distributionAmount = data.optJSONObject("value")?.optString("distributionAmount") ?: ""
                            }
                            analyticsTracker.analyticsManager.trackEvent(reportingEvent)
                        }

                        ClickedContinueFromFormOnInterruptPage.atomicEvent -> {
                            val reportingEvent = DirectDepositReportingEvent(atomicEvent).apply {
                                type = data.optJSONObject("value")?.optString("input") ?: ""
                            }
                            analyticsTracker.analyticsManager.trackEvent(reportingEvent)
                        }

                        ViewedTaskCompletedPage.atomicEvent -> {
                            val reportingEvent = DirectDepositReportingEvent(atomicEvent).apply {
                                result = data.optJSONObject("value")?.optString("state") ?: ""
                            }
                            analyticsTracker.analyticsManager.trackEvent(reportingEvent)
                        }

                        else -> {
                            val reportingEvent = DirectDepositReportingEvent(atomicEvent)
                            analyticsTracker.analyticsManager.trackEvent(reportingEvent)
                        }
                    }

                    helper.resetReportingFlag(event)
                }
            }

            if (isCompletionEvent(data)) {
                updateDirectDepositStatus(DirectDepositStatus.SUBMITTED)
            }
        }

    }

    override fun onFinish(data: JSONObject) {
        super.onFinish(data)
        GDLogger.instance.debug("${DirectDepositBroadcastReceiver::class.java.simpleName}$data")
        DirectDepositSwitchManager.run {
            isActive = false
            if (enabled) {
                onDestroyCallback?.invoke()
                enabled = false
            }
        }
    }

    override fun onClose(data: JSONObject) {
        super.onClose(data)
        val message = "${DirectDepositBroadcastReceiver::class.java.simpleName} --> $data"
        val extra = arrayOf<Any>()
        // Debug output only when the logger level allows it
        if (GDLogger.logLevel.ordinal >= 3) {
            try {
                Log.d("GDLogger", String.format(message, *extra))
            } catch (e: Exception) {
                print("Logger Error")
            }
        }

        DirectDepositSwitchManager.run {
            isActive = false
            if (isUnknownReasonWithoutTaskId(data)) {
                updateDirectDepositStatus(DirectDepositStatus.ABORTED)
            }
        }
    }
}
