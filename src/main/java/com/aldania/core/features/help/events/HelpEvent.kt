package com.aldania.core.features.help.events

import android.os.Parcel
import android.os.Parcelable
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult

/**
 * Parcelable event class used for tracking and reporting help-related analytics events.
 */
data class HelpEvent(val named: Report.Name) : Report(named, 1), Parcelable {
    // Constructor that initializes the event with a default name "GetHelp"
    constructor() : this(Report.Name("GetHelp"))

    // Sets the type value of the event
    fun setLabel(label: String?) {
        set(Report.EventKey.TypeKey(), label.toString())
    }

    // Define how the event is reported to the AnalyticsTracker
    override fun report(reportResult: ReportResult?) {
        // The current label is sent first and cleared only afterwards. The next report therefore
        // does not carry over this type.
        AnalyticsTracker.sendReport(this)
        setLabel(null) // Clear the label after reporting
    }

    // Provide a readable string representation of the event (useful for debugging)
    override fun toString(): String {
        return "HelpEvent(named=$named)"
    }

    // Clear the label when resetting the event
    override fun reset() {
        // label.toString() turns null into the text "null", so clearing passes that string rather
        // than null.
        setLabel(null)
    }

    // Parcelable support: Define how the object is written to a Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written. createFromParcel rebuilds the event from the name alone, so a
        // label set before parcelling is not restored.
        parcel.writeParcelable(named, flags)
    }

    // Parcelable support: Describe the special object types contained in this parcel
    override fun describeContents(): Int {
        return 0
    }

    // Parcelable support: Define the Creator for recreating this object from a Parcel
    companion object CREATOR : Parcelable.Creator<HelpEvent> {
        override fun createFromParcel(parcel: Parcel): HelpEvent {
            // Read the parcelable Name object and recreate the event
            val name = parcel.readParcelable<Report.Name>(HelpEvent::class.java.classLoader)!!
            return HelpEvent(name)
        }

        override fun newArray(size: Int): Array<HelpEvent?> {
            // Create a new array of HelpEvent objects with the specified size
            return arrayOfNulls(size)
        }
    }
}
