package com.aldania.core.features.rewards.reports.giftsendreport

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

class RewardsSendGiftNoteEvent(val named: Report.Name = Report.Name("Rewards_Note")) : Report(named), Parcelable {
    /**
     * No per-report state, so reset is empty and nothing is cleared after tracking.
     */
    override fun reset(){}

    /**
     * The results argument is ignored.
     */
    override fun report(results: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    object ParcelCreator : Parcelable.Creator<RewardsSendGiftNoteEvent> {
        override fun createFromParcel(parcel: Parcel): RewardsSendGiftNoteEvent {
            // Reads the single Name written by writeToParcel; a null read throws
            // NullPointerException.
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
