/*
 * Keeps the key values of a money-transfer confirmation analytics event, sends them through
 * AnalyticsTracker on report, and then restores the attempted, results and cancel keys to their
 * defaults. Only the Name is written to a Parcel, so recorded key values are not carried across
 * parceling.
 */
package com.aldania.core.features.p2p.send

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.EventKey.AttemptedKey
import com.aldania.baseuilib.analytics.Report.EventKey.CancelTransferKey
import com.aldania.baseuilib.analytics.Report.EventKey.ResultsKey
import com.aldania.baseuilib.analytics.Report.Name
import com.aldania.baseuilib.analytics.ReportResult

/**
 * Equality, hashCode and copy take only named into account, not the values held under the event
 * keys.
 */
data class P2PConfirmReportingEvent (
  val named: Name
) : Report(named), Parcelable {

  constructor() : this(Name("TransferMoney"))

  override fun report(result: ReportResult?) {
    // A null result is recorded as the value of ReportResult.DEFAULT.
    val safeResult = result ?: ReportResult.DEFAULT
    this[ResultsKey()] = safeResult.value
    AnalyticsTracker.track(this)
    // The reset runs after tracking, so the sent event still holds the values set before this
    // call.
    reset()
  }

  override fun reset() {
    this[AttemptedKey()] = false.toString()
    this[ResultsKey()] = "unknown"
    this[CancelTransferKey()] = false.toString()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(named, flags)
  }

  class ConfirmReportingEventCreator : Parcelable.Creator<P2PConfirmReportingEvent> {
    override fun createFromParcel(parcel: Parcel): P2PConfirmReportingEvent {
      // The !! throws if the parcel holds a null Name.
      val report: Name = parcel.readParcelable(P2PConfirmReportingEvent::class.java.classLoader)!!
      return P2PConfirmReportingEvent(report)
    }

    override fun newArray(size: Int): Array<P2PConfirmReportingEvent?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<P2PConfirmReportingEvent> = ConfirmReportingEventCreator()
  }
}
