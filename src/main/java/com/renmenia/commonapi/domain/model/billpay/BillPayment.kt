/*
 * Holds one bill payment as Gson maps it from JSON keys such as paymentStatus and payeetype, and
 * every field keeps its null or empty-string default when its key is absent. The Parcelable part
 * writes a single int and reads it back. BillPaymentListResponse relies on that to nest payments
 * inside its own parcel.
 */
package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Data about a BillPay payment
 * */
class BillPayment() : Parcelable {

    @SerializedName("paymentStatus")
    var status: BillPayPaymentStatus? = null

    @SerializedName("amount")
    var amount: BigDecimal? = null

    @SerializedName("frequencyType")
    var frequencyType: FrequencyTypeStatus? = null

    @SerializedName("paymentIdentifier")
    var paymentIdentifier: String? = ""

    @SerializedName("payeeIdentifier")
    var payeeIdentifier: String = ""

    @SerializedName("accountnumber")
    var accountNumber: String? = ""

    @SerializedName("payeeName")
    var payeeName: String? = ""

    @SerializedName("paymentDate")
    var paymentDate: String? = ""

    @SerializedName("deliveryDate")
    var deliveryDate: String? = ""

    @SerializedName("paymentMemo")
    val paymentMemo: String? = ""

    @SerializedName("note")
    var note: String? = ""

    @SerializedName("confirmationNumber")
    val confirmationNumber: String? = ""

    @SerializedName("paymentStartDate")
    val paymentStartDate: String? = ""

    @SerializedName("paymentEndDate")
    val paymentEndDate: String? = ""

    @SerializedName("payeetype")
    var payeeType: String = ""

    // Only a marker is parcelled; the fields are not carried over
    constructor(parcel: Parcel) : this() {
        // The int must be consumed so that the next read from a shared parcel, such as the next
        // list element, starts at the right position.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes exactly one int to match the single readInt in the parcel constructor, so the two
        // must change together.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<BillPayment> {
        override fun createFromParcel(parcel: Parcel): BillPayment {
            return BillPayment(parcel)
        }

        override fun newArray(size: Int): Array<BillPayment?> {
            return arrayOfNulls(size)
        }
    }
}
