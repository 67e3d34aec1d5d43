/*
 * Counts login attempts and failures in two atomic counters. On report it writes one summary
 * value, hands the event to AnalyticsTracker and then resets it. When any failure was counted, the
 * FailKey value is attempts plus failures; otherwise the SuccessKey value is attempts. A report
 * with both counters at zero tracks nothing. Only the name goes into the parcel, so a recreated
 * event starts with fresh counters.
 */
package com.aldania.core.features.auth.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import java.util.concurrent.atomic.AtomicInteger

private const val EVENT_NAME = "Login_attempts"

data class LoginAttemptsEvent(
    val named: Report.Name = Report.Name(EVENT_NAME)
) : Report(named, 1), Parcelable {

    var failures = AtomicInteger(0)
    var attempts = AtomicInteger(0)

    override fun report(result: ReportResult?) {
        if (failures.get() == 0 && attempts.get() == 0) return

        // Example: attempts 2 and failures 1 give FailKey "3", while attempts 2 and failures 0
        // give SuccessKey "2".
        if (failures.get() > 0) {
            set(
                key = Report.EventKey.FailKey(),
                value = (attempts.get() + failures.get()).toString()
            )
        } else {
            set(
                key = Report.EventKey.SuccessKey(),
                value = attempts.get().toString()
            )
        }

        AnalyticsTracker.track(this)
        reset()
    }

    override fun reset() {
        failures = AtomicInteger(0)
        attempts = AtomicInteger(0)
        set(key = Report.EventKey.SuccessKey(), value = 0.toString())
        set(key = Report.EventKey.FailKey(), value = 0.toString())
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(named, flag)
    }

    companion object CREATOR : Parcelable.Creator<LoginAttemptsEvent> {
        override fun createFromParcel(parcel: Parcel): LoginAttemptsEvent {
            val name = parcel.readParcelable<Report.Name>(LoginAttemptsEvent::class.java.classLoader)
            return LoginAttemptsEvent(named = name!!)
        }

        override fun newArray(size: Int): Array<LoginAttemptsEvent?> = arrayOfNulls(size)
    }
}
