/*
 * Records an add-card analytics event by storing attempted, type, result and completed values on
 * the Report base. report() sends the event through AnalyticsTracker and then resets it for reuse.
 * Only the event name goes into a Parcel, so stored values are lost when the event is parceled.
 */
package com.aldania.core.features.p2p

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import cards.CardProgramType
import java.util.Locale

data class P2PScanCardReportingEvent(val named: Report.Name = Constants.ADD_CARD) :
    Report(named, 1), Parcelable {

    object Constants {
        val ADD_CARD = Report.Name("Add_Card")
    }

    fun setAttempted(value: Boolean) {
        set(Report.EventKey.AttemptedKey(), value.toString())
    }

    fun setCardType(cardType: Int) {
        // Card type 0 leaves the type unset. For any other value, the program type string is
        // lowercased and its underscores become spaces, so "A_B" becomes "a b".
        if (cardType != 0) {
            set(Report.EventKey.TypeKey(), CardProgramType.getCardProgramTypeString(cardType).lowercase(Locale.getDefault()).replace("_", " "))
        }
    }

    override fun report(result: ReportResult?) {
        // A null result keeps the stored value.
        result?.let {
            set(Report.EventKey.ResultsKey(), it.value)
        }
        AnalyticsTracker.send(this)
        // Resetting after each send means the next report starts from the default values.
        reset()
    }

    override fun reset() {
        setAttempted(false)
        set(Report.EventKey.ResultsKey(), "unknown")
        set(Report.EventKey.CompletedKey(), false.toString())
        set(Report.EventKey.TypeKey(), null.toString())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<P2PScanCardReportingEvent> {
        override fun createFromParcel(parcel: Parcel): P2PScanCardReportingEvent {
            return P2PScanCardReportingEvent(
                parcel.readParcelable<Report.Name>(P2PScanCardReportingEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<P2PScanCardReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
