/*
 * Response model holding an optional Egift, readable by Gson and passable between Android
 * components as a Parcelable. Writing and reading must mirror each other: writeToParcel emits an
 * int flag, 0 for no egift or 1 followed by the Egift's own data, and the Creator reads that flag
 * first and then delegates to Egift.CREATOR. The companion also holds named Int constants.
 */
package com.renmenia.commonapi.domain.model.rewards.request

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.rewards.Egift

@Keep
data class RewardsPurchaseResponse(
    @SerializedName("egift")
    val egift: Egift? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsPurchaseResponse> = RewardsPurchaseResponseCreator()

        const val REWARDS_PRODUCT_INFO_ERROR_NETWORK_TIMEOUT = 90001
        const val REWARDS_PRODUCT_INFO_ERROR_CARD_NOT_FOUND = 403001
        const val REWARDS_PRODUCT_INFO_ERROR_GENERAL_DECLINE = 403002
        const val REWARDS_PRODUCT_INFO_ERROR_INVALID_AMOUNT = 403003
        const val REWARDS_PRODUCT_INFO_ERROR_INVALID_MERCHANT = 403004
        const val REWARDS_PRODUCT_INFO_ERROR_INVENTORY_UNAVAILABLE = 403005
        const val REWARDS_PRODUCT_INFO_ERROR_ACCOUNT_LOCKED = 403006
        const val REWARDS_PRODUCT_INFO_ERROR_RECIPIENT_LOCKED = 403007
        const val REWARDS_PRODUCT_INFO_ERROR_ACCOUNT_CLOSED = 403008
        const val REWARDS_PRODUCT_INFO_ERROR_RECIPIENT_CLOSED = 403009
        const val REWARDS_PRODUCT_INFO_ERROR_PURCHASE_LIMIT_EXCEEDED = 403010
        const val REWARDS_PRODUCT_INFO_ERROR_INSUFFICIENT_FUNDS = 403011
        const val REWARDS_PRODUCT_INFO_ERROR_PRODUCT_NOT_FOUND = 403012
        const val REWARDS_PRODUCT_INFO_ERROR_INSUFFICIENT_POINTS = 403032
    }
    class RewardsPurchaseResponseCreator : Parcelable.Creator<RewardsPurchaseResponse> {
        override fun createFromParcel(parcel: Parcel): RewardsPurchaseResponse {
            // A 0 flag means nothing else was written for this object, so return an empty response
            // without reading further.
            if (parcel.readInt() == 0) return RewardsPurchaseResponse()
            val egift = Egift.CREATOR.createFromParcel(parcel)
            return RewardsPurchaseResponse(egift)
        }

        override fun newArray(size: Int): Array<RewardsPurchaseResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * The flag must precede the Egift data because createFromParcel reads it first; dropping it
     * would misalign every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (egift == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            egift.writeToParcel(out, flags)
        }
    }
}
