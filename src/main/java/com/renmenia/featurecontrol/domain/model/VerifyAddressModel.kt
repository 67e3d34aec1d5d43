/*
 * Holds a five-field postal address. It formats the address as display text, converts it to a
 * VerifyAddressRequest, and parcels the five strings in a fixed order.
 */
package com.renmenia.featurecontrol.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest

@Keep
data class VerifyAddressModel(
    val addressLine1: String = "",
    val addressLine2: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = ""
) : Parcelable {
    fun getFormattedAddress(): String {
        return StringBuilder().apply {
            appendLine(addressLine1)
            if (addressLine2.isNotEmpty()) appendLine(addressLine2)
            append("$city ")
            append("$state ")
            append(zipCode)
        }.toString()
    }

    fun toVerifyAddressRequest(): VerifyAddressRequest {
        // Arguments are positional, so their order must match the VerifyAddressRequest
        // constructor's parameter order.
        return VerifyAddressRequest(
            addressLine1,
            addressLine2,
            city,
            state,
            zipCode
        )
    }

    override fun describeContents(): Int = 0
    /**
     * The write order must match createFromParcel, which reads the five strings back in this
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressLine1)
        out.writeString(addressLine2)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zipCode)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyAddressModel> = object : Parcelable.Creator<VerifyAddressModel> {
            // Each !! asserts the string is present. Since the fields are non-nullable,
            // writeToParcel writes no nulls, but any null read here throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel): VerifyAddressModel = VerifyAddressModel(
                addressLine1 = parcel.readString()!!,
                addressLine2 = parcel.readString()!!,
                city = parcel.readString()!!,
                state = parcel.readString()!!,
                zipCode = parcel.readString()!!,
            )
            override fun newArray(size: Int): Array<VerifyAddressModel?> = arrayOfNulls(size)
        }
    }
}
