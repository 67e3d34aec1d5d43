/*
 * Carries the result of a rewards user lookup, which Gson fills from the keys named in
 * @SerializedName, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR must keep the same field order and the same null-flag scheme.
 */
package com.renmenia.commonapi.domain.model.rewards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RewardsFindUserResponse(
    @SerializedName("accountidentifier")
    val accountidentifier: String? = null,

    @SerializedName("accountstatus")
    val accountstatus: Int? = null
) : Parcelable {
    companion object{
        const val ERROR_REWARDS_USER_NOT_FOUND = 90023

        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardsFindUserResponse> {

            override fun createFromParcel(parcel: Parcel) = RewardsFindUserResponse(
                accountidentifier = parcel.readString(),
                accountstatus = if(parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int): Array<RewardsFindUserResponse?> = arrayOfNulls(size)
        }
    }

    enum class AccountStatus(val id: Int) {
        PENDING(1),
        NORMAL(2),
        RESTRICTED(3),
        CLOSED(4),
        LOCKED(5)
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(accountidentifier)
        if (accountstatus == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(accountstatus)
        }
    }

    override fun describeContents() = 0
}
