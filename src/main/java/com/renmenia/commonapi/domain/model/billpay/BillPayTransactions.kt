/*
 * Describes one bill-pay transaction with its status, amount, identifiers, payee name and date,
 * filled by Gson from the JSON keys named in the annotations. @Keep stops shrinking tools from
 * removing or renaming the class, which Gson's reflection relies on. On the Parcelable side, a
 * single int is written and read back. Unparcelling therefore yields a fresh instance holding the
 * defaults below: null status and amount, and empty strings elsewhere.
 */
package com.renmenia.commonapi.domain.model.billpay

import android.os.Parcelable.Creator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
class BillPayTransactions() : Parcelable {
    @SerializedName("billPayTransactionStatus")
    var billPayTransactionStatus: BillPayTransactionStatus? = null

    @SerializedName("transactionAmount")
    var transactionAmount: BigDecimal? = null

    @SerializedName("paymentIdentifier")
    var paymentIdentifier: String? = ""

    @SerializedName("payeeIdentifier")
    var payeeIdentifier: String? = ""

    @SerializedName("payeeName")
    var payeeName: String? = ""

    @SerializedName("billPayTransactionIdentifier")
    var billPayTransactionIdentifier: String? = ""

    @SerializedName("billPayTransactionDate")
    var billPayTransactionDate: String? = ""

    // Only a marker value is written; the fields are not parcelled
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Creator<BillPayTransactions> = BillPayTransactionCreator()

    }

    internal class BillPayTransactionCreator : Parcelable.Creator<BillPayTransactions> {
        override fun createFromParcel(parcel: Parcel): BillPayTransactions? {
            // Consumes the marker int so the parcel position moves past exactly what writeToParcel
            // wrote.
            parcel.readInt()
            return BillPayTransactions()
        }

        override fun newArray(size: Int): Array<BillPayTransactions?> {
            return arrayOfNulls(size)
        }

    }

}
