/*
 * Recurringpayment is one recurring payment rule, read from JSON by Gson and sent through Parcels
 * in the field order of writeToParcel. The private constructor reads fields back in that same
 * order. EMPTY is a placeholder with blank strings and payday 0, and RecurringPayment is a second
 * name for the same type.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Recurringpayment(
    @SerializedName("enddate") private val enddate: String,
    @SerializedName("nextexecutiondate") private val nextexecutiondate: String,
    @SerializedName("payday") val payday: Int,
    @SerializedName("paymentamount") val paymentamount: String?,
    @SerializedName("paymentamountoption") val paymentamountoption: String,
    @SerializedName("recurringcreatedate") private val recurringcreatedate: String,
    @SerializedName("ruleid") val ruleid: String,
    @SerializedName("sourceaccountidentifier") val sourceaccountidentifier: String,
    @SerializedName("sourceoption") val sourceoption: String,
    @SerializedName("startdate") private val startdate: String
) : Parcelable {

    /**
     * Declared outside the constructor, so it plays no part in equals, hashCode or copy, and
     * writeToParcel does not write it; a copy rebuilt from a parcel has an empty label.
     */
    @JvmField
    var label: String = ""

    /**
     * Every string except paymentamount is asserted non-null, so the parcel must hold a non-null
     * value in each of those positions.
     */
    private constructor(inParcel: Parcel) : this(
        inParcel.readString()!!,
        inParcel.readString()!!,
        inParcel.readInt(),
        inParcel.readString(),
        inParcel.readString()!!,
        inParcel.readString()!!,
        inParcel.readString()!!,
        inParcel.readString()!!,
        inParcel.readString()!!,
        inParcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(enddate)
        out.writeString(nextexecutiondate)
        out.writeInt(payday)
        // The one nullable string; a null written here comes back as null.
        out.writeString(paymentamount)
        out.writeString(paymentamountoption)
        out.writeString(recurringcreatedate)
        out.writeString(ruleid)
        out.writeString(sourceaccountidentifier)
        out.writeString(sourceoption)
        out.writeString(startdate)
    }

    class RecurringPaymentCreator : Parcelable.Creator<Recurringpayment?> {
        override fun createFromParcel(inParcel: Parcel): Recurringpayment {
            return Recurringpayment(inParcel)
        }

        override fun newArray(size: Int): Array<Recurringpayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recurringpayment?> = RecurringPaymentCreator()

        @JvmField
        val EMPTY = Recurringpayment(
            "", "", 0, "", "", "", "", "", "", ""
        )
    }
}

/** The name the bill section response uses. */
typealias RecurringPayment = Recurringpayment
