/*
 * Analytics event for picking a card, holding a result and an instrument type as attributes
 * besides its name. Callers set the type with setStatus and then call report, which may record a
 * result, sends the event to AnalyticsTracker and resets both attributes to their defaults.
 */
package com.aldania.core.features.settings.managecard.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import payment.PaymentInstrumentType

data class SelectCardEvent(val named: Report.Name): Report(
    named = named,
    attrs = listOf(
        Report.EventKey.ResultsKey() to "unknown",
        Report.EventKey.TypeCodeKey() to PaymentInstrumentType.UNKNOWN
)), Parcelable {
    constructor(): this(Report.Name("SelectCard"))

    /**
     * Stores the enum constant's name string, not the enum itself.
     */
    fun setStatus(status: PaymentInstrumentType) {
        this[EventKey.TypeCodeKey()] = status.name
    }

    override fun report(result: ReportResult?) {
        // A null result keeps whatever result value is already set.
        result?.let {
            this[EventKey.ResultsKey()] = it.value
        }
        AnalyticsTracker.track(this)
        // Reset runs after tracking, so the tracked event keeps the values set for it and the next
        // use starts from defaults.
        reset()
    }

    override fun reset() {
        this[EventKey.ResultsKey()] = "unknown"
        setStatus(PaymentInstrumentType.UNKNOWN)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name goes into the parcel, so an event read back starts with the default attributes
     * from the constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    companion object CREATOR : Parcelable.Creator<SelectCardEvent> {
        override fun createFromParcel(parcel: Parcel): SelectCardEvent {
            // The !! throws if the parcel holds no name.
            val name: Report.Name = parcel.readParcelable(SelectCardEvent::class.java.classLoader)!!
            return SelectCardEvent(name)
        }

        override fun newArray(size: Int): Array<SelectCardEvent?> {
            return arrayOfNulls(size)
        }
    }
}
