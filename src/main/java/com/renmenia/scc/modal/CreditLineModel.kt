/*
 * Carries credit-line amounts across Android Parcels. writeToParcel writes the four Money values
 * in constructor order and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.renmenia.scc.modal

import android.os.Parcel
import android.os.Parcelable
import com.renmenia.core.data.Money

class CreditLineModel(
    val currentCreditLine: Money,
    var optionalCreditLine: Money?,
    var minFundingAmount: Money, var maxFundingAmount: Money
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A named companion compiles to a static field called CREATOR, which is where Parcelable looks
     * for the creator.
     */
    companion object CREATOR : Parcelable.Creator<CreditLineModel> {
        override fun createFromParcel(parcel: Parcel): CreditLineModel {
            // The !! on the first, third and fourth reads throws if null was written in that slot;
            // only optionalCreditLine may come back null.
            return CreditLineModel(
                parcel.readParcelable(CreditLineModel::class.java.classLoader)!!,
                parcel.readParcelable(CreditLineModel::class.java.classLoader),
                parcel.readParcelable(CreditLineModel::class.java.classLoader)!!,
                parcel.readParcelable(CreditLineModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CreditLineModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(currentCreditLine, flags)
        out.writeParcelable(optionalCreditLine, flags)
        out.writeParcelable(minFundingAmount, flags)
        out.writeParcelable(maxFundingAmount, flags)
    }
}
