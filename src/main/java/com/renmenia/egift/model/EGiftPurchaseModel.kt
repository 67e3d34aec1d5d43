/*
 * Parcelable holder for an eGift purchase: the chosen catalog item, an optional Egift, the
 * purchase and cashback amounts as strings, and optional transactor details. A Parcel is
 * positional, so writeToParcel and CREATOR must handle the same fields in the same order: first
 * the two nested parcelables, then seven strings. transactorName and transactorNote are var, so
 * callers can change them after construction.
 */
package com.renmenia.egift.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.renmenia.commonapi.domain.model.rewards.Egift
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse

@Keep
data class EGiftPurchaseModel(
    val categoryItem: RewardsSummaryResponse.CatalogItem?,
    val egift: Egift? = null,

    val purchaseAmount: String?,
    val cashBackAmount: String?,

    val transactorID: String? = null,
    var transactorName: String? = null,
    val transactorTitleID: String? = null,
    val transactorEmail: String? = null,
    var transactorNote: String? = null
) : Parcelable {
    /**
     * The write order here is what createFromParcel depends on, so a new field must be written and
     * read at the same position in both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(categoryItem, flags)
        out.writeParcelable(egift, flags)

        out.writeString(purchaseAmount)
        out.writeString(cashBackAmount)

        out.writeString(transactorID)
        out.writeString(transactorName)
        out.writeString(transactorTitleID)
        out.writeString(transactorEmail)
        out.writeString(transactorNote)
    }

    /**
     * Zero means the parcel contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EGiftPurchaseModel> = object : Parcelable.Creator<EGiftPurchaseModel> {
            override fun createFromParcel(parcelIn: Parcel): EGiftPurchaseModel {
                // Reads the fields back in the order they were written, using this class's class
                // loader to resolve the nested parcelable types.
                return EGiftPurchaseModel(
                    parcelIn.readParcelable(EGiftPurchaseModel::class.java.classLoader),
                    parcelIn.readParcelable(EGiftPurchaseModel::class.java.classLoader),

                    parcelIn.readString(),
                    parcelIn.readString(),

                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString()
                )
            }

            override fun newArray(size: Int): Array<EGiftPurchaseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
