/*
 * Gateway response listing recent transactors that can also travel through an Android Parcel.
 * writeToParcel and the CREATOR must agree on one layout: a presence flag, then the count, then
 * each transactor's six strings in field order. RecentTransactors writes and reads its own fields,
 * and the outer class delegates to it once per entry.
 */
package com.aldania.networkcorelib.connections.account.data

import android.os.Parcel
import android.os.Parcelable

import com.aldania.networkcorelib.gateway.GatewayResponse

class RecentTransactorsResponse(var recenttransactors: MutableList<RecentTransactors>? = null) :
    GatewayResponse(), Parcelable {
    companion object {
        const val TRANSACTOR_TYPE_NAME = "accountidentifier"
        const val TRANSACTOR_TYPE_PHONE = "phonenumber"
        const val TRANSACTOR_TYPE_NEW = "new"
        const val TRANSACTOR_TYPE_USER_NAME = "username"

        /**
         * Rebuilds the response from the layout that writeToParcel writes; any nonzero flag is
         * read as a present list.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecentTransactorsResponse> =
            object : Parcelable.Creator<RecentTransactorsResponse> {
                override fun createFromParcel(parcel: Parcel): RecentTransactorsResponse {
                    // A leading 0 marks a null list, otherwise the size follows
                    return RecentTransactorsResponse(
                        listOfNotNull(
                            parcel.readInt().takeUnless {
                                it == 0
                            }?.let {
                                // Reads the count, then one transactor per slot; a count of 0
                                // gives an empty list, not null.
                                MutableList(parcel.readInt()) {
                                    (RecentTransactors.CREATOR.createFromParcel(parcel))
                                }
                            }
                        ).firstOrNull()
                    )
                }

                override fun newArray(size: Int): Array<RecentTransactorsResponse?> {
                    return arrayOfNulls(size)
                }

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes flag 1, the size and each entry, or only flag 0 when the list is null; e.g. two
     * entries give 1, 2, then twelve strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        recenttransactors?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        } ?: kotlin.run {
            out.writeInt(0)
        }
    }

    /**
     * The first three fields are non-null and are read back with !!, so the write order below must
     * stay in step with the read order.
     */
    data class RecentTransactors constructor(
        val date: String,
        val referenceidtype: String,
        var referenceid: String,
        val firstname: String?,
        val lastname: String?,
        var avatar: String? = "",
    ):Parcelable{
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RecentTransactors> =
                object : Parcelable.Creator<RecentTransactors> {
                    override fun createFromParcel(parcel: Parcel): RecentTransactors {
                        // Reads in the order writeToParcel writes; a null avatar comes back as
                        // null, not the default empty string.
                        return RecentTransactors(parcel.readString()!!, parcel.readString()!!,parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<RecentTransactors?> {
                        return arrayOfNulls(size)
                    }

                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(date)
            out.writeString(referenceidtype)
            out.writeString(referenceid)
            out.writeString(firstname)
            out.writeString(lastname)
            out.writeString(avatar)
        }
    }
}
