/*
 * Holds one account's payment snapshot (last payment, statement balance, due amounts, due and
 * delinquency day counts, past-due and current flags) and moves it across Android Parcels.
 * writeToParcel fixes the field order, and CREATOR.createFromParcel must read the same fields back
 * in exactly that order. Nullable integers are framed by a presence marker so the reader can tell
 * null from zero. The companion also keeps a zero-filled instance.
 */
package com.aldania.networkcorelib.connections.scc.data

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Payment(
    val lastpaymentamount: BigDecimal?,
    val lastpaymentdate: String?,
    val laststatementdate: String?,
    val laststatementbalance: BigDecimal?,
    val paymentduedate: String?,
    val remainingbalancedue: BigDecimal?,
    val remainingminimumdue: BigDecimal?,
    val paymentdueindays: Int?,
    val daysdelinquent: Int?,
    val ispastdue: Boolean,
    val iscurrent: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: reordering or adding a field on one side only shifts
     * every later read in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(lastpaymentamount)
        out.writeString(lastpaymentdate)
        out.writeString(laststatementdate)
        out.writeSerializable(laststatementbalance)
        out.writeString(paymentduedate)
        out.writeSerializable(remainingbalancedue)
        out.writeSerializable(remainingminimumdue)
        // A nullable Int is written as a flag followed by the value only when present, so 5
        // becomes 1,5 and null becomes just 0.
        if (paymentdueindays == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(paymentdueindays)
        }
        if (daysdelinquent == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(daysdelinquent)
        }
        // Booleans travel as 1 or 0, and the reader takes any nonzero int as true.
        out.writeInt(if (ispastdue) 1 else 0)
        out.writeInt(if (iscurrent) 1 else 0)
    }

    companion object {

        const val PAYMENT_INFO = "payment_info"

        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(parcel: Parcel): Payment {
                // In each conditional, the first readInt consumes the presence flag and the second
                // reads the value only when the flag is nonzero, mirroring writeToParcel.
                return Payment(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Instance with zero amounts and counts, empty date strings and both flags false.
         */
        val empty = Payment(
            BigDecimal(0.0),
            "",
            "",
            BigDecimal(0.0),
            "",
            BigDecimal(0.0),
            BigDecimal(0.0),
            0,
            0,
            false,
            false
        )
    }
}
