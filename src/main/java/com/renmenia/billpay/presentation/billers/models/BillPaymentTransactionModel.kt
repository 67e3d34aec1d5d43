/*
 * Carries a bill-pay transaction category with two lists, scheduled payments and past
 * transactions, through an Android Parcel. writeToParcel writes the enum name, then the scheduled
 * list, then the history list. createFromParcel reads these values back in the same order, so the
 * two methods must change together. The companion object is the CREATOR the framework looks up,
 * and it delegates to TransactionModelCreator.
 */
package com.renmenia.billpay.presentation.billers.models

import android.os.Parcel
import android.os.Parcelable
import com.renmenia.commonapi.domain.model.billpay.BillPayTransactions
import com.renmenia.commonapi.domain.model.billpay.BillPayment

data class BillPaymentTransactionModel(
    val transactionType: TransactionType = TransactionType.NONE,
    val scheduledTransactions: ArrayList<BillPayment> = ArrayList(),
    val historiesTransactions: ArrayList<BillPayTransactions> = ArrayList()
): Parcelable {
    /**
     * Each constant has a numeric id that getId exposes, but parceling stores the constant's name,
     * not this id.
     */
    enum class TransactionType(private val ID: Int){
        RECURRING(1),
        UPCOMING(2),
        HISTORY(3),
        NONE(0);
        fun getId() = ID
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The value is read back with valueOf, so renaming a constant makes older parcels fail
        // with IllegalArgumentException. A null string fails earlier, on the !! operator.
        out.writeString(transactionType.name)
        out.writeInt(scheduledTransactions.size)
        scheduledTransactions.forEach{ out.writeParcelable(it, flags) }
        out.writeInt(historiesTransactions.size)
        historiesTransactions.forEach { out.writeParcelable(it, flags) }
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs,
     * and the field's work is delegated to a TransactionModelCreator instance.
     */
    companion object CREATOR: Parcelable.Creator<BillPaymentTransactionModel> by TransactionModelCreator()

    class TransactionModelCreator: Parcelable.Creator<BillPaymentTransactionModel>{
        // Each list is written as its size followed by its elements
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BillPaymentTransactionModel {
            // The reads must follow the write order: name, size and items, then size and items.
            // readParcelable returns a nullable value, so each list is built with nullable
            // elements and then cast, which is why the unchecked warning is suppressed.
            return BillPaymentTransactionModel(
                transactionType = TransactionType.valueOf(parcel.readString()!!),
                scheduledTransactions = parcel.readInt().let { size ->
                    ArrayList<BillPayment?>(size).also { list ->
                        repeat(size){ list.add(parcel.readParcelable(BillPaymentTransactionModel::class.java.classLoader)) }
                    }
                } as ArrayList<BillPayment>,
                historiesTransactions = parcel.readInt().let { size ->
                    ArrayList<BillPayTransactions?>(size).also { list ->
                        repeat(size){ list.add(parcel.readParcelable(BillPaymentTransactionModel::class.java.classLoader)) }
                    }
                } as ArrayList<BillPayTransactions>,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BillPaymentTransactionModel>(size)
    }
}
