/*
 * Holds the list of recent transactors parsed by Gson and flattens it into an Android Parcel. The
 * outer writeToParcel writes a null flag, then a count, then hands each element to
 * RecentTransactors.writeToParcel. CREATOR.createFromParcel reads in that same order and calls
 * RecentTransactors.CREATOR once per counted element. RecentTransactors pairs the API fields with
 * three display strings, and its equals, hashCode and toString cover all nine fields.
 */
package com.renmenia.commonapi.domain.model.rewards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RewardsRecentTransactorsResponse(
    var recenttransactors: List<RecentTransactors>? = null
) : Parcelable {

    @Keep
    data class RecentTransactors(
        @SerializedName("date")
        val date: String,
        @SerializedName("referenceidtype")
        val referenceidtype: String,
        @SerializedName("referenceid")
        var referenceid: String,
        @SerializedName("firstname")
        val firstname: String?,
        @SerializedName("lastname")
        val lastname: String?,
        @SerializedName("avatar")
        var avatar: String? = "",
        var fullNameTitle: String? = "",
        var referenceidTitle: String? = "",
        var spinnerTitle: String? = ""
    ) : Parcelable {

        companion object{
            @JvmField
            val CREATOR = object : Parcelable.Creator<RecentTransactors> {

                override fun createFromParcel(parcel: Parcel) = RecentTransactors(
                    date = parcel.readString()!!,
                    referenceidtype = parcel.readString()!!,
                    referenceid = parcel.readString()!!,
                    firstname = parcel.readString(),
                    lastname = parcel.readString(),
                    avatar = parcel.readString(),
                    fullNameTitle = parcel.readString(),
                    referenceidTitle = parcel.readString(),
                    spinnerTitle = parcel.readString(),
                )

                override fun newArray(size: Int): Array<RecentTransactors?> = arrayOfNulls(size)
            }
        }
        /**
         * Folds the nine fields in declaration order with the 31 multiplier, and a null counts as
         * 0. Because referenceid, avatar and the titles are var, changing one after the object is
         * stored in a hash-based collection changes its hash.
         */
        override fun hashCode(): Int {
            var result = date.hashCode()
            result = 31 * result + referenceidtype.hashCode()
            result = 31 * result + referenceid.hashCode()
            result = 31 * result + (firstname?.hashCode() ?: 0)
            result = 31 * result + (lastname?.hashCode() ?: 0)
            result = 31 * result + (avatar?.hashCode() ?: 0)
            result = 31 * result + (fullNameTitle?.hashCode() ?: 0)
            result = 31 * result + (referenceidTitle?.hashCode() ?: 0)
            result = 31 * result + (spinnerTitle?.hashCode() ?: 0)
            return result
        }

        /**
         * Compares the same nine fields that hashCode uses, so equal objects always hash equally.
         * Two entries that differ only in spinnerTitle are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecentTransactors) return false

            if (date != other.date) return false
            if (referenceidtype != other.referenceidtype) return false
            if (referenceid != other.referenceid) return false
            if (firstname != other.firstname) return false
            if (lastname != other.lastname) return false
            if (avatar != other.avatar) return false
            if (fullNameTitle != other.fullNameTitle) return false
            if (referenceidTitle != other.referenceidTitle) return false
            if (spinnerTitle != other.spinnerTitle) return false

            return true
        }

        /**
         * Writes the nine strings in exactly the order createFromParcel reads them. Reordering
         * either side shifts every later field into the wrong property.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(date)
            out.writeString(referenceidtype)
            out.writeString(referenceid)
            out.writeString(firstname)
            out.writeString(lastname)
            out.writeString(avatar)
            out.writeString(fullNameTitle)
            out.writeString(referenceidTitle)
            out.writeString(spinnerTitle)
        }

        override fun describeContents() = 0

        override fun toString(): String {
            return "RecentTransactors(date=$date, referenceidtype=$referenceidtype, " +
                    "referenceid=$referenceid, firstname=$firstname, lastname=$lastname, " +
                    "avatar=$avatar, fullNameTitle=$fullNameTitle, referenceidTitle=$referenceidTitle, " +
                    "spinnerTitle=$spinnerTitle)"
        }


    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (recenttransactors == null) {
            out.writeInt(0) // null indicator
        } else {
            out.writeInt(1) // non-null indicator
            // The count comes before the elements so the reader knows how many to read. For
            // example, two transactors give 1, then 2, then nine strings each.
            out.writeInt(recenttransactors!!.size)

            // Elements are written inline through their own writeToParcel rather than
            // writeParcelable. No class name is stored, so the reader must use
            // RecentTransactors.CREATOR.
            recenttransactors!!.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun describeContents() = 0

    companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RewardsRecentTransactorsResponse> {

                override fun createFromParcel(parcel: Parcel): RewardsRecentTransactorsResponse {
                    val hasData = parcel.readInt()
                    // Only 0 means null. Any other flag value is taken as data present, and a
                    // count is expected next.
                    if (hasData == 0) {
                        return RewardsRecentTransactorsResponse(
                            recenttransactors =  null,
                        )
                    }

                    val size = parcel.readInt()
                    // The capacity is preallocated from the count. A count of 0 yields an empty,
                    // non-null list, which stays distinct from the null case.
                    val transactors = ArrayList<RecentTransactors>(size)
                    repeat(size) {
                        transactors.add(
                            RecentTransactors.CREATOR.createFromParcel(parcel)
                        )
                    }

                    return RewardsRecentTransactorsResponse(
                        recenttransactors =  transactors,
                    )
                }

                override fun newArray(size: Int): Array<RewardsRecentTransactorsResponse?> = arrayOfNulls(size)
            }
    }

}
