/*
 * Open base analytics event named "Move_Money" whose report(), parceling and describeContents are
 * final, so subclasses keep them as they are. report() tracks without clearing anything, so stored
 * keys carry over to the next report. Parceling writes one int, and the creator reads it and
 * returns a new event.
 */
package com.aldania.core.features.moneymovement.reportingevents

import android.os.Parcel
import android.os.Parcelable
import util.LazyFactory
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

open class MoneyMovementEvent : Report(Report.Name("Move_Money"), LazyFactory.create(1)), Parcelable {

    /**
     * A null type is stored as the text "null" because of toString.
     */
    fun setLinkedAccountType(linkedAccountType: String?) {
        set(Report.EventKey.TypeKey(), linkedAccountType.toString())
    }

    final override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class MoneyMovementEventCreator : Parcelable.Creator<MoneyMovementEvent?> {
        override fun createFromParcel(parcel: Parcel): MoneyMovementEvent? {
            parcel.readInt()
            return MoneyMovementEvent()
        }

        override fun newArray(size: Int): Array<MoneyMovementEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = MoneyMovementEventCreator()
    }
}
