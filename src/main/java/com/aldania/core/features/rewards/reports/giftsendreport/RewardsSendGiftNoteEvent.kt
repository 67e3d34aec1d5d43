/*
 * Reports that a gift was sent. sentSuccessEvent renames the event to the screen, fills delivery,
 * note flag, categories, location, ids and a success result, then tracks. reset is empty and
 * report() adds nothing, so these keys stay on the object and a later report() sends them again.
 * Only the constructor name crosses a parcel.
 */
package com.aldania.core.features.rewards.reports.giftsendreport

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.core.features.rewards.GoBankShopLandingReportName

class RewardsSendGiftNoteEvent(val named: Report.Name = Report.Name("Rewards_Note")) : Report(named), Parcelable {
    override fun reset(){}

    override fun report(results: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    /**
     * The gift was sent from [screenName] to a [destination] by e-mail or phone: the item's
     * [categories] and [location] and the customer's ids go with it; of [name] and [note], only
     * whether a note was added.
     */
    fun sentSuccessEvent(
        screenName: String,
        name: String,
        note: String,
        destination: GoBankShopLandingReportName,
        categories: String,
        location: String,
        amsAccountId: String?,
        userId: String?
    ) {
        // The screen name replaces the event name, but writeToParcel still writes the
        // constructor's name.
        setName(Name(screenName))
        set(EventKey.AccountIdKey(), amsAccountId.orEmpty())
        set(UserIdKey(), userId.orEmpty())
        set(EventKey.DeliveryKey(), destination.value)
        set(EventKey.AddNoteKey(), note.isNotEmpty().toString())
        set(CategoriesKey(), categories)
        set(EventKey.LocationKey(), location)
        set(EventKey.ResultsKey(), ReportResult.SUCCESS.value)
        AnalyticsTracker.track(this)
    }

    private class UserIdKey : EventKey("UserId")
    private class CategoriesKey : EventKey("Categories")

    object ParcelCreator : Parcelable.Creator<RewardsSendGiftNoteEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsSendGiftNoteEvent {
            return RewardsSendGiftNoteEvent(parcel.readParcelable(RewardsSendGiftNoteEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<RewardsSendGiftNoteEvent?> {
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
        val CREATOR: Parcelable.Creator<RewardsSendGiftNoteEvent> = ParcelCreator
    }
}
