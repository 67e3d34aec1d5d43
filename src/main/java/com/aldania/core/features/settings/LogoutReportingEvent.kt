/*
 * Logout analytics report whose outcome and chosen modal option are stored as keys in the base
 * Report's store and exposed through the result and modalOption properties. init resets those
 * keys. report copies in a non-null result, sends through AnalyticsTracker and resets again, so
 * each report starts from ReportResult.DEFAULT. Parcelling and equality use only the name.
 */
package com.aldania.core.features.settings

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

@Keep
data class LogoutReportingEvent(private val named:Name = Name("Logout_Action")):Report(named),
    Parcelable {

    init {
        reset()
    }

    override fun report(result: ReportResult?) {
        result?.let {
            this.result = it
        }
        AnalyticsTracker.send(this)
        reset()
    }

    override fun reset() {
        modalOption = ""
        result = ReportResult.DEFAULT
    }

    /**
     * Written as the enum's value string under the results key and read back through
     * ReportResult.valueOf.
     */
    var result: ReportResult
        get() = ReportResult.valueOf(get(EventKey.ResultsKey()) ?: "unknown")
        set(value) {
            set(EventKey.ResultsKey(), value.value)
        }
    var modalOption: String?
        get() = get(EventKey.TypeKey())
        set(value) {
            // Assigning null leaves the previous type key in place rather than clearing it.
            if (value != null) {
                set(EventKey.TypeKey(), value)
            }
        }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoutReportingEvent) return false

        if (named != other.named) return false

        return true
    }

    override fun hashCode(): Int = named.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(named, flags)
    }

    companion object CREATOR: Parcelable.Creator<LogoutReportingEvent> {
        override fun createFromParcel(parcel: Parcel): LogoutReportingEvent {
            return LogoutReportingEvent(
                parcel.readParcelable(LogoutReportingEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LogoutReportingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
