/*
 * Tags recipient handling in the send-gift flow. report() stores a given result, tracks, then sets
 * the result back to "unknown". The search and selection helpers write their keys and track at
 * once without any reset, so keys from one helper, such as the ids, stay on the event for later
 * sends. Only the constructor name is parcelled, not a name changed by setName.
 */
package com.aldania.core.features.rewards.reports.giftsendreport

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsSendGiftAddCustomTaggingEvent(val named: Report.Name = Report.Name("Rewards_Handle")) : Report(named), Parcelable {
    override fun report(results: ReportResult?) {
        // A null result leaves whatever results value is already set.
        if (results != null) {
            set(EventKey.ResultsKey(), results.value)
        }

        AnalyticsTracker.track(this)
        // Sets the result back to "unknown" so a later report without a result doesn't repeat this
        // one.
        reset()
    }

    override fun reset() {
        set(EventKey.ResultsKey(), "unknown")
    }

    /** The customer searched the recipient [searchText] on the page [screenName]. */
    fun searchAction(screenName: String, amsAccountId: String?, userId: String?, searchText: String) {
        // Renames the event to the screen and turns missing ids into empty strings before
        // tracking.
        setCustomer(screenName, amsAccountId, userId)
        set(EventKey.TapSearchKey(), searchText)
        AnalyticsTracker.track(this)
    }

    /** The recipient search on [screenName] ended with [result] ("Success" or "Fail"). */
    fun searchResult(screenName: String, amsAccountId: String?, userId: String?, result: String) {
        setCustomer(screenName, amsAccountId, userId)
        set(EventKey.ResultsSearchKey(), result)
        AnalyticsTracker.track(this)
    }

    /** The customer picked one of the suggested recipients. */
    fun recipientSelect() {
        set(EventKey.SelectionKey(), "Recipient")
        // No name or ids are set here, so this tracks with whatever the last helper call left on
        // the event.
        AnalyticsTracker.track(this)
    }

    private fun setCustomer(screenName: String, amsAccountId: String?, userId: String?) {
        setName(Name(screenName))
        set(EventKey.AccountIdKey(), amsAccountId.orEmpty())
        set(UserIdKey(), userId.orEmpty())
    }

    private class UserIdKey : EventKey("UserId")

    object ParcelCreator : Parcelable.Creator<RewardsSendGiftAddCustomTaggingEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsSendGiftAddCustomTaggingEvent {
            return RewardsSendGiftAddCustomTaggingEvent(parcel.readParcelable(RewardsSendGiftAddCustomTaggingEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RewardsSendGiftAddCustomTaggingEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsSendGiftAddCustomTaggingEvent> = ParcelCreator
    }
}
