/*
 * Carries a postal address that is read from JSON through Gson and passed between Android
 * components as a Parcelable. formatAddress renders it as one line. writeToParcel and
 * AddressCreator must keep the same field order, because a Parcel is read back by position.
 */
package com.renmenia.commonapi.domain.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Address (
        @SerializedName(value = "addressline1") val addressLine1: String? =null,
        @SerializedName(value = "addressline2") val addressLine2: String? = null,
        @SerializedName(value = "city") val city: String? = null,
        @SerializedName(value = "state") val state: String? = null,
        @SerializedName(value = "zipcode") val zipCode: String? = null,
        @SerializedName(value = "countrycode") val countryCode: String? = null,
        @SerializedName(value = "isdefault") private val isDefault: Boolean = false,
        @SerializedName(value = "isverified") private val isVerified: Boolean = false,
        @SerializedName(value = "isreturned") private val isReturned: Boolean = false,
        @SerializedName(value = "lastupdateddatetime") private val lastUpdatedDateTime: String? = null) : Parcelable  {
    /**
     * Appends each non-null part followed by its delimiter: state gets one space and zip gets
     * nothing, and countryCode is left out. Example: line1 "1 Main St", line2 null, city "Austin",
     * state "TX" and zip "78701", with ", " for both delimiters, gives "1 Main St, Austin, TX
     * 78701"; a null zip leaves a trailing space.
     */
    fun formatAddress(addressDelimiter: String, cityDelimiter: String)  = StringBuilder()
            .apply {
                addressLine1?.let { append(it, addressDelimiter) }
                addressLine2?.let { append(it, addressDelimiter) }
                city?.let { append(it, cityDelimiter) }
                state?.let { append(it, " ") }
                zipCode?.let { append(it) }
            }.toString()
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
        writeString(addressLine1)
        writeString(addressLine2)
        writeString(city)
        writeString(state)
        writeString(zipCode)
        writeString(countryCode)
        // Booleans are written as 1 or 0 ints, which createFromParcel turns back into booleans
        // with != 0.
        writeInt(if (isDefault) 1 else 0)
        writeInt(if (isVerified) 1 else 0)
        writeInt(if (isReturned) 1 else 0)
        writeString(lastUpdatedDateTime)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }
    class AddressCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel) = Address(
            addressLine1 = parcel.readString(),
            addressLine2 = parcel.readString(),
            city = parcel.readString(),
            state = parcel.readString(),
            zipCode = parcel.readString(),
            countryCode = parcel.readString(),
            isDefault = parcel.readInt() != 0,
            isVerified = parcel.readInt() != 0,
            isReturned = parcel.readInt() != 0,
            lastUpdatedDateTime = parcel.readString())


        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)

    }
}
