/*
 * Reports a login-recovery event, named "Login_Recovery" unless another name is given, and uses
 * AttemptedKey as a true/false flag. report hands the event to AnalyticsTracker and only
 * afterwards sets the flag to true, and reset puts it back to false. Only the name is written to
 * the parcel.
 */
package com.aldania.core.features.auth.event

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

private const val EVENT_NAME = "Login_Recovery"

data class LoginRecoveryEvent(
    val named: Report.Name = Report.Name(EVENT_NAME)
) : Report(named, 1), Parcelable {

    override fun report(result: ReportResult?) {
        AnalyticsTracker.track(this)
        set(key = Report.EventKey.AttemptedKey(), value = true.toString())
    }

    override fun describeContents() = 0

    override fun reset() {
        set(key = Report.EventKey.AttemptedKey(), value = false.toString())
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(named, flag)
    }

    companion object CREATOR : Parcelable.Creator<LoginRecoveryEvent> {
        override fun createFromParcel(parcel: Parcel): LoginRecoveryEvent {
            val name = parcel.readParcelable<Report.Name>(LoginRecoveryEvent::class.java.classLoader)
            // A parcel that holds no name makes the !! throw a NullPointerException.
            return LoginRecoveryEvent(named = name!!)
        }

        override fun newArray(size: Int): Array<LoginRecoveryEvent?> = arrayOfNulls(size)
    }
}
