/*
 * Carries the payment and transaction lists from one bill pay response through a Parcel. Each list
 * is written as a presence flag, then, if present, its size and each element's own writeToParcel
 * output. The parcel constructor reads the same sequence in the same order, payments first. A null
 * list comes back null, while an empty list writes 1 then 0 and comes back empty.
 */
package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillPaymentListResponse(
    @SerializedName("payments")
    val payments: ArrayList<BillPayment>? = null,
    @SerializedName("billPayTransactions")
    val billPayTransactions: ArrayList<BillPayTransactions>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        payments = parcel.run {
            // A flag of 0 marks a null list, and any other value means a size follows.
            if (readInt() == 0) null
            else ArrayList<BillPayment>().apply {
                repeat(readInt()) {
                    // Elements read straight from the shared parcel, so each element's reader must
                    // consume exactly what its writer wrote, or every later read shifts.
                    this.add(BillPayment.createFromParcel(parcel))
                }
            }
        },
        billPayTransactions = parcel.run {
            if (readInt() == 0) null
            else ArrayList<BillPayTransactions>().apply {
                repeat(readInt()) {
                    this.add(BillPayTransactions.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (payments == null) writeInt(0)
            else {
                writeInt(1)
                // For example, two payments write 1, then 2, then two element records.
                writeInt(payments.size)
                payments.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // Written after payments to match the constructor's read order.
            if (billPayTransactions == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(billPayTransactions.size)
                billPayTransactions.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BillPaymentListResponse> {
        override fun createFromParcel(parcel: Parcel): BillPaymentListResponse = BillPaymentListResponse(parcel)
        override fun newArray(size: Int): Array<BillPaymentListResponse?> = arrayOfNulls(size)
    }
}
