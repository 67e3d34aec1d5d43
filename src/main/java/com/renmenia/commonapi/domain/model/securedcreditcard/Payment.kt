/*
 * Payment carries the payment and statement figures of a secured credit card account, filled by
 * Gson from the lowercase JSON keys and passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in exactly the same
 * order, because a parcel stores values by position and not by name. CREATOR is how Android
 * rebuilds an instance from a parcel.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Payment (
    @SerializedName("lastpaymentamount")
    val lastpaymentamount: BigDecimal?,
    @SerializedName("lastpaymentdate")
    val lastpaymentdate: String?,
    @SerializedName("laststatementdate")
    private val laststatementdate: String?,
    @SerializedName("laststatementbalance")
    val laststatementbalance: BigDecimal?,

    @SerializedName("paymentduedate")
    val paymentduedate: String?,
    @SerializedName("remainingbalancedue")
    val remainingbalancedue: BigDecimal?,
    @SerializedName("remainingminimumdue")
    val remainingminimumdue: BigDecimal?,

    @SerializedName("paymentdueindays")
    val paymentdueindays: Int?,
    @SerializedName("daysdelinquent")
    private val daysdelinquent: Int?,
    @SerializedName("ispastdue")
    val ispastdue: Boolean,

    @SerializedName("iscurrent")
    private val iscurrent: Boolean,
) : Parcelable {

    /**
     * Reads values in the same order that writeToParcel writes them. Each nullable Int comes as a
     * presence flag followed by its value only when the flag is non-zero, so moving a read out of
     * place shifts every later field.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readSerializable() as BigDecimal?,
        `in`.readString(),
        `in`.readString(),

        `in`.readSerializable() as BigDecimal?,
        `in`.readString(),

        `in`.readSerializable() as BigDecimal?,
        `in`.readSerializable() as BigDecimal?,
        if ((`in`.readInt() == 0)) null else `in`.readInt(),
        if ((`in`.readInt() == 0)) null else `in`.readInt(),
        `in`.readInt() != 0,
        `in`.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(lastpaymentamount)
        out.writeString(lastpaymentdate)
        out.writeString(laststatementdate)
        out.writeSerializable(laststatementbalance)

        out.writeString(paymentduedate)
        out.writeSerializable(remainingbalancedue)
        out.writeSerializable(remainingminimumdue)

        // A null Int is written as a single 0; a value such as 5 is written as 1 then 5, which the
        // constructor decodes back to 5.
        if (paymentdueindays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paymentdueindays!!)
        }
        if (daysdelinquent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(daysdelinquent!!)
        }
        // Booleans are stored as ints, 1 for true and 0 for false, and read back with != 0.
        out.writeInt(if ((ispastdue)) 1 else 0)

        out.writeInt(if ((iscurrent)) 1 else 0)
    }

    /**
     * Used only through CREATOR; newArray returns an array of nulls of the requested size.
     */
    class PaymentCreator : Parcelable.Creator<Payment?> {
        override fun createFromParcel(`in`: Parcel): Payment {
            return Payment(`in`)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment?> = PaymentCreator()
    }
}
