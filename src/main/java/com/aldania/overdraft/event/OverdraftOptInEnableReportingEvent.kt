/*
 * Analytics event that optionally records a result, tracks itself and then resets. Its reset
 * passes the literal "unknown" for the result key and "false" for the attempted key, unlike the
 * agreement event, which falls back to ReportResult.DEFAULT. Equality, hashing and parceling
 * depend only on the Report.Name, so set values never travel through a parcel.
 */
package com.aldania.overdraft.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

public class OverdraftOptInEnableReportingEvent(
    private val named: Report.Name = Report.Name("Overdraft_OptInEnable")
) : Report(named), Parcelable {

    override fun report(result: ReportResult?) {
        // When result is null the previous result stays in place until reset overwrites it with
        // "unknown".
        result?.let { set(EventKey.ResultsKey(), result.value) }
        AnalyticsTracker.track(this)
        // Reset comes after tracking so this report's values reach the tracker first.
        reset()
    }

    override fun reset() {
        set(EventKey.ResultsKey(), "unknown")
        set(EventKey.AttemptedKey(), false.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverdraftOptInEnableReportingEvent) return false

        if (named != other.named) return false

        return true
    }

    override fun hashCode(): Int {
        return named.hashCode()
    }

    override fun toString(): String {
        return "OverdraftOptInEnableReportingEvent(named=$named)"
    }

    override fun describeContents() = 0

    /**
     * Writes only the name; createFromParcel throws via !! if it cannot read one back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(named, flags)
    }

    public companion object CREATOR : Parcelable.Creator<OverdraftOptInEnableReportingEvent> {
        override fun createFromParcel(parcel: Parcel): OverdraftOptInEnableReportingEvent {
            return OverdraftOptInEnableReportingEvent(
                named = parcel.readParcelable(
                    OverdraftOptInEnableReportingEvent::class.java.classLoader
                )!!
            )
        }

        override fun newArray(size: Int): Array<OverdraftOptInEnableReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
