/*
 * Account statement period that Android can pass through a Parcel; writeToParcel writes two
 * strings, then two dates as Serializable values, and the CREATOR reads them back in that same
 * order.
 */
package com.aldania.networkcorelib.connections.account.data

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Statement constructor(
    var accountidentifier: String? = null,

    var statementperiod: String? = null,

    var statementperiodstartdate: Date? = null,

    var statementperiodenddate: Date? = null)
    : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Statement> =
            object : Parcelable.Creator<Statement> {
                override fun createFromParcel(parcel: Parcel): Statement {
                    // The dates come back through readSerializable and are cast to Date?, so a
                    // null date stays null.
                    return Statement(parcel.readString(), parcel.readString(), parcel.readSerializable() as Date?, parcel.readSerializable() as Date?)
                }

                override fun newArray(size: Int): Array<Statement?> {
                    return arrayOfNulls(size)
                }

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here fixes the parcel layout; reordering it breaks createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountidentifier)
        out.writeString(statementperiod)
        out.writeSerializable(statementperiodstartdate)
        out.writeSerializable(statementperiodenddate)

    }


}
