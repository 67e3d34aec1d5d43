/*
 * Keeps the key values of a send-money detail page analytics event. Callers fill the keys between
 * reports through the setters. reportUIEvent sends the current values without clearing them, while
 * report writes the result, sends, and then restores most keys to defaults. Only the Name is
 * written to a Parcel.
 */
package com.aldania.core.features.p2p.send

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.EventKey.AddNoteKey
import com.aldania.baseuilib.analytics.Report.EventKey.AttemptedKey
import com.aldania.baseuilib.analytics.Report.EventKey.CancelTransferKey
import com.aldania.baseuilib.analytics.Report.EventKey.EventTypeKey
import com.aldania.baseuilib.analytics.Report.EventKey.PaymentMethodKey
import com.aldania.baseuilib.analytics.Report.EventKey.RetailPaymentMethodKey
import com.aldania.baseuilib.analytics.Report.EventKey.RetailSuccessKey
import com.aldania.baseuilib.analytics.Report.EventKey.ResultsKey
import com.aldania.baseuilib.analytics.Report.EventKey.SendMoneyKey
import com.aldania.baseuilib.analytics.Report.Name
import com.aldania.baseuilib.analytics.ReportResult
import java.math.BigDecimal

/**
 * Equality, hashCode and copy take only named into account, not the values held under the event
 * keys.
 */
data class P2PSendDetailReportingEvent(
  val named: Name
): Report(named) , Parcelable {

  constructor() : this(Name("New"))

  override fun report(result: ReportResult?) {
    val safeResult = result ?: ReportResult.DEFAULT
    this[ResultsKey()] = safeResult.value
    AnalyticsTracker.track(this)
    reset()
  }

  /**
   * PaymentMethodKey and EventTypeKey are not changed here, so their last values remain in later
   * events.
   */
  override fun reset() {
    setAttempted(false)
    this[ResultsKey()] = "unknown"
    this[CancelTransferKey()] = false.toString()
    setCategory(ReportResult.DEFAULT)
    // BigDecimal(0).toString() gives "0", so the amount key reads "0" after a reset.
    this[SendMoneyKey()] = BigDecimal(0).toString()
    this[RetailPaymentMethodKey()] = ""
    this[AddNoteKey()] = false.toString()
  }

  /**
   * Sets the payment method from the given code; a code of 0 leaves it unchanged.
   */
  fun setValueCode(code: Int) {
    if (code != 0){
      // For example, setValueCode(3) stores "3" under PaymentMethodKey.
      this[PaymentMethodKey()] = code.toString()
    }
  }

  /** Sends the event with the kind of UI [event] the customer made on the page. */
  fun reportUIEvent(event: String) {
    this[EventTypeKey()] = event
    // Unlike report, this does not reset, so the stored event type and the other fields stay in
    // place for the next send.
    AnalyticsTracker.track(this)
  }

  fun setAttempted(attempted: Boolean) {
    this[AttemptedKey()] = attempted.toString()
  }
  fun setCategory(category: ReportResult) {
    this[RetailSuccessKey()] = category.value
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(named, flags)
  }

  /**
   * Both bundleKey and DetailPageScreen.name are read from this one Name's value, so the two
   * always match.
   */
  object NameHolder {
    @JvmField
    val name = Name("P2PSendDetailReportingEvent")

    /** The arguments' key the send flow's pages pass the event under. */
    @JvmField
    val bundleKey = name.value

    object DetailPageScreen {
      @JvmField
      val name = NameHolder.name.value
    }
  }

  class SendDetailReportingEventCreator : Parcelable.Creator<P2PSendDetailReportingEvent> {
    override fun createFromParcel(parcel: Parcel): P2PSendDetailReportingEvent {
      // The !! throws if the parcel holds a null Name.
      val report: Name = parcel.readParcelable(P2PSendDetailReportingEvent::class.java.classLoader)!!
      return P2PSendDetailReportingEvent(report)
    }

    override fun newArray(size: Int): Array<P2PSendDetailReportingEvent?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<P2PSendDetailReportingEvent> = SendDetailReportingEventCreator()
  }
}
