/*
 * Analytics event for selecting a card in a transfer, named "Transfer" by default from the nested
 * constants object. Its reset() is empty and report() only tracks, so a card type set once stays
 * on every later report from this instance. Only the name is parceled, and the creator needs it
 * back non-null.
 */
package com.aldania.core.features.moneymovement.reportingevents

import android.os.Parcel
import android.os.Parcelable
import util.LazyFactory
import cards.CardProgramType
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import strings.StringUtils

data class MoneyMovementSelectCardReportingEvent(
    val named: Report.Name = MoneyMovementSelectCardConstants.transferName
) : Report(named, LazyFactory.create(1)), Parcelable {

    override fun reset() {
    }

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
    }

    /**
     * A card type of 0 writes nothing and keeps any earlier value; any other type is stored as its
     * program type string with each "_" replaced by an empty string.
     */
    fun setCardType(cardType: Int) {
        if (cardType != 0) {
            set(Report.EventKey.TypeKey(), StringUtils.replace(
                CardProgramType.getCardProgramTypeString(cardType), "_", ""))
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    class MoneyMovementSelectCardReportingEventCreator : Parcelable.Creator<MoneyMovementSelectCardReportingEvent?> {
        override fun createFromParcel(parcel: Parcel): MoneyMovementSelectCardReportingEvent {
            return MoneyMovementSelectCardReportingEvent(parcel.readParcelable(MoneyMovementSelectCardReportingEvent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<MoneyMovementSelectCardReportingEvent?> {
            return arrayOfNulls(size)
        }
    }

    object MoneyMovementSelectCardConstants {
        val transferName: Report.Name = Report.Name("Transfer")
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = MoneyMovementSelectCardReportingEventCreator()
    }
}
