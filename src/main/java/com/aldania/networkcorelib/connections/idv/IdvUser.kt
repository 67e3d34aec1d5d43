/*
 * Identity-verification user, made Parcelable by hand so it can be written to and rebuilt from a
 * Parcel.
 */
package com.aldania.networkcorelib.connections.idv

import android.os.Parcel
import android.os.Parcelable

class IdvUser(
    val userIdentifier: String? = null,
    val firstName: String? = null,
    var lastName: String? = null,
    val isPrimaryAccountHolder: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel. The Boolean is written
     * as an int, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userIdentifier)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeInt(if (isPrimaryAccountHolder) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IdvUser> {
        /**
         * Reads the three strings and the flag in the order they were written; any nonzero int
         * becomes true.
         */
        override fun createFromParcel(parcel: Parcel): IdvUser {
            return IdvUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IdvUser?> {
            return arrayOfNulls(size)
        }
    }
}
