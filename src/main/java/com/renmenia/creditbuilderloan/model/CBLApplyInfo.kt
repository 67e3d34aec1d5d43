/*
 * Carries the figures from a credit builder loan application and is Parcelable so it can travel in
 * a Bundle: income and expense with their frequencies, the top monthly payment and the chosen plan
 * key. The short constructor sets expenseFrequency to "Monthly" and selectedLoanPlanKey to 1.
 * writeToParcel and createFromParcel must handle the six fields in the same order.
 */
package com.renmenia.creditbuilderloan.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CBLApplyInfo(
    val income: BigDecimal?,
    val incomeFrequency: String,
    val expense: BigDecimal?,
    val expenseFrequency: String,
    val maxMonthlyPaymentAmount: BigDecimal,
    var selectedLoanPlanKey: Int
) : Parcelable {

    /**
     * Minimum info required to build CBLApplyInfo
     */
    constructor(
        income: BigDecimal?,
        incomeFrequency: String,
        expense: BigDecimal?,
        maxMonthlyPaymentAmount: BigDecimal
    ) : this(
        income,
        incomeFrequency,
        expense,
        "Monthly",
        maxMonthlyPaymentAmount,
        1
    )

    /**
     * BigDecimal values go through writeSerializable, which also stores a null income or expense.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeSerializable(income)
            writeString(incomeFrequency)
            writeSerializable(expense)
            writeString(expenseFrequency)
            writeSerializable(maxMonthlyPaymentAmount)
            writeInt(selectedLoanPlanKey)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CBLApplyInfo> {
        override fun createFromParcel(parcel: Parcel): CBLApplyInfo {
            // Reads back in write order; the !! on both strings and the non-null cast on
            // maxMonthlyPaymentAmount throw if the parcel holds null there.
            return CBLApplyInfo(
                parcel.readSerializable() as BigDecimal?,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CBLApplyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
