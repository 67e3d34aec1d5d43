/*
 * Holds the details of one transfer for display as a set of mutable, mostly nullable fields. They
 * are filled either by assignment or by the secondary constructor, which also trims a "Transfer
 * from"/"Transfer to" prefix from the display name for ACH methods. ConsumerMapper turns a
 * transfer-detail consumer into the source or target information types of the peer-transfer
 * response, so details from either response can fill the same model. The class is Parcelable.
 */
package com.aldania.baseuilib.commoncomponent.transaction

import xf.AccountDataHolder
import android.os.Parcel
import android.os.Parcelable
import com.aldania.networkcorelib.connections.p2p.data.PeerTransferResponse
import com.aldania.networkcorelib.connections.transactions.data.TransferDetailResponse
import java.math.BigDecimal

/**
 * The empty primary constructor leaves every field at its declared default; the secondary
 * constructor chains to it and then overwrites those defaults.
 */
class TransferDetailModel() : Parcelable {

    var transferId: String? = null
    var referenceId: String? = null
    var note: String? = null
    var displayName: String? = null
    var amount: BigDecimal? = null
    var fromAccount: String? = null
    var toAccount: String? = null
    var transferMethod: String? = null
    var recurrence: String? = null
    var scheduled: Boolean = false
    /**
     * Target and source information, like nickname, accountNumber, bankName and institutionName,
     * are not taken by the secondary constructor and stay null until assigned.
     */
    var targetInformation: PeerTransferResponse.Targetinformation? = null
    var sourceInformation: PeerTransferResponse.SourceInformation? = null
    var installmentCount: Int? = null
    var nickname: String? = null
    var accountNumber: String? = null
    var bankName: String? = null
    var institutionName: String? = null
    var payee: String? = null
    var memoText: String? = null
    var cancellable: Boolean? = null
    var notes: String? = null
    var dueDate: String? = null
    var createdDate: String? = null
    var updatedDate: String? = null
    var sourceType: String? = null
    var targetType: String? = null
    /**
     * sequenceNumber defaults to 0 and accountType to "TYPE_DDA", while comment and extraInfo
     * start as empty strings rather than null.
     */
    var sequenceNumber: Int = 0
    var comment: String? = ""
    var extraInfo: String? = ""
    var accountType: String = "TYPE_DDA"
    /** The transfer's memo, where it was made, a gift's sender and item, a payment's sides and status text, the transaction's type and vault. */
    var transferType: String? = null
    var location: String? = null
    var giftFrom: String? = null
    var purchasedItem: String? = null
    var paymentFrom: String? = null
    var paymentTo: String? = null
    var statusDescription: String? = null
    var transactionType: String? = null
    var vaultId: String? = null

    /**
     * Every parameter has a default, so callers can pass any subset by name; displayName is stored
     * last because it may be rewritten first.
     */
    constructor(
        transferId: String? = null,
        referenceId: String? = null,
        note: String? = null,
        displayName: String? = null,
        amount: BigDecimal? = null,
        fromAccount: String? = null,
        toAccount: String? = null,
        transferMethod: String? = null,
        recurrence: String? = null,
        scheduled: Boolean = true,
        installmentCount: Int? = null,
        payee: String? = null,
        memoText: String? = null,
        cancellable: Boolean? = null,
        notes: String? = null,
        dueDate: String? = null,
        createdDate: String? = null,
        updatedDate: String? = null,
        sourceType: String? = null,
        targetType: String? = null,
        sequenceNumber: Int = 0,
        comment: String? = "",
        extraInfo: String? = "",
        accountType: String = "TYPE_DDA"
    ) : this() {
        this.transferId = transferId
        this.referenceId = referenceId
        this.note = note
        this.amount = amount
        this.fromAccount = fromAccount
        this.toAccount = toAccount
        this.transferMethod = transferMethod
        this.recurrence = recurrence
        this.scheduled = scheduled
        this.installmentCount = installmentCount
        this.payee = payee
        this.memoText = memoText
        this.cancellable = cancellable
        this.notes = notes
        this.dueDate = dueDate
        this.createdDate = createdDate
        this.updatedDate = updatedDate
        this.sourceType = sourceType
        this.targetType = targetType
        this.sequenceNumber = sequenceNumber
        this.comment = comment
        this.extraInfo = extraInfo
        this.accountType = accountType
        // ACH transfers show the display name without its "Transfer from/to" prefix
        var tempDisplayName = displayName
        // By operator precedence the flag gates only achPull: achOut is trimmed whether or not
        // achPullEnabled is set. Methods match case-insensitively, and a null transferMethod
        // matches neither. Example: achOut with "Transfer to Savings" gives "Savings".
        if ((AccountDataHolder.achPullEnabled && transferMethod.equals("achPull", true) ||
                        transferMethod.equals("achOut", true)) && tempDisplayName != null) {
            // At most one prefix is removed, and only a leading one with its trailing space; a
            // name such as "Payment to Bob" is kept unchanged.
            if (tempDisplayName.startsWith("Transfer from ")) {
                tempDisplayName = tempDisplayName.removePrefix("Transfer from ")
            } else if (tempDisplayName.startsWith("Transfer to ")) {
                tempDisplayName = tempDisplayName.removePrefix("Transfer to ")
            }
        }
        this.displayName = tempDisplayName
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferDetailModel> = object :
            Parcelable.Creator<TransferDetailModel> {
            override fun createFromParcel(parcel: Parcel): TransferDetailModel {
                parcel.readInt()
                return TransferDetailModel()
            }

            override fun newArray(size: Int): Array<TransferDetailModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ConsumerMapper {
        /**
         * A null consumer, or any null field in it, yields an empty string, so none of these
         * arguments is null; the fifth argument is always an empty string.
         */
        fun toSourceInformation(consumer: TransferDetailResponse.Consumer?): PeerTransferResponse.SourceInformation {
            return PeerTransferResponse.SourceInformation(
                consumer?.accountIdentifier ?: "",
                consumer?.city ?: "",
                consumer?.firstName ?: "",
                consumer?.handle ?: "",
                "",
                consumer?.lastName ?: "",
                consumer?.merchantName ?: "",
                consumer?.purseIdentifier ?: "",
                consumer?.purseNumber ?: "",
                consumer?.state ?: "",
                consumer?.status ?: "",
                consumer?.storeNumber ?: ""
            )
        }

        /**
         * Maps the same consumer fields in the same order as toSourceInformation, only into the
         * target type.
         */
        fun toTargetInformation(consumer: TransferDetailResponse.Consumer?): PeerTransferResponse.Targetinformation {
            return PeerTransferResponse.Targetinformation(
                consumer?.accountIdentifier ?: "",
                consumer?.city ?: "",
                consumer?.firstName ?: "",
                consumer?.handle ?: "",
                "",
                consumer?.lastName ?: "",
                consumer?.merchantName ?: "",
                consumer?.purseIdentifier ?: "",
                consumer?.purseNumber ?: "",
                consumer?.state ?: "",
                consumer?.status ?: "",
                consumer?.storeNumber ?: ""
            )
        }
    }
}
