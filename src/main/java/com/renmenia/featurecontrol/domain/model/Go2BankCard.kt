/*
 * Carries optional card number, expiry, name and CVV strings and lets Android pass them between
 * components inside a Parcel.
 */
package com.renmenia.featurecontrol.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Go2BankCard(
    val number: String? = null,
    val expire: String? = null,
    val name: String? = null,
    val cvv: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes the four strings in the order createFromParcel reads them, so reordering either side
     * corrupts round trips. Null fields are written as null and read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(number)
        out.writeString(expire)
        out.writeString(name)
        out.writeString(cvv)
    }
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<Go2BankCard> {
        override fun createFromParcel(parcel: Parcel): Go2BankCard {
            return Go2BankCard(
                number = parcel.readString(),
                expire = parcel.readString(),
                name = parcel.readString(),
                cvv = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<Go2BankCard?> = arrayOfNulls(size)
    }
}
