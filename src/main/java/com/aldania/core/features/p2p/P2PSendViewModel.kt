package com.aldania.core.features.p2p

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentRequest
import java.math.BigDecimal

/** The send-money flow's shared state (the pages of the flow add what they keep in it). */
class P2PSendViewModel : ViewModel() {

    /** The transfer the pages show now (a transfer's details page puts the one it opened here). */
    val sendSummaryHolder = SendSummaryHolder()

    /**
     * Who money goes to or comes from: the recipient's names, user name (with its "@"), how the
     * recipient was given ([recipientType]: "accountidentifier", "username", "phonenumber"), the
     * contact picture's address and the picture shown when there is none (0: the default one);
     * the transfer's amount, note and memo ([transferType]), the account it rests on, the name
     * shown, the handle's type ([handleType]) and the handle shown ([recipientHandle]).
     */
    class SendSummary {
        var firstName: String? = null
        var lastName: String? = null
        var username: String? = null
        var recipientType: String? = null
        var avatarUrl: String? = null
        var defaultAvatarRes: Int = 0
        var note: String? = null
        var amount: BigDecimal? = null
        var accountIdentifier: String? = null
        var recipientName: String? = null
        var handleType: String? = null
        var recipientHandle: String? = null
        var transferType: String? = null
        var source: String? = null
        var fundingSourceId: String? = null
        var finalAmount: BigDecimal? = null
        var balance: BigDecimal? = null
        var transferRequestId: String? = null
    }

    /** The send's summary as the confirmation reads it. */
    val summary: SendSummaryHolder get() = sendSummaryHolder

    /** Whether the confirmation's source row shows (View.VISIBLE) or keeps its space (View.INVISIBLE). */
    val sourceVisibility = MutableLiveData<Int>()

    val transferInfo = TransferInfo()

    /** The transfer the confirmation makes: its [type] (its kind's ordinal + 1; 0 none), its text and fee, the payment; the way to pay picked (its funding type, title, subtitle). */
    class TransferInfo {
        var type: Int = 0
        var description: String? = null
        var fee: String? = null
        var paymentInfo: PeerPaymentRequest.PaymentInfo? = null
        var fundingType: Int = 0
        var fundingTitle: String = ""
        var fundingSubtitle: String = ""
    }

    /** Whether the send is funded from a linked card the customer chose rather than the balance. */
    fun isFundingEnabled(): Boolean = !transferInfo.paymentInfo?.cardid.isNullOrBlank()

    /** The confirmation's icon for a transfer of [type]: 4 the eCash at a store, 3 and 5 a card, else the balance. */
    fun transferTypeIcon(type: Int): Int = when (type) {
        4 -> R.drawable.dda_ic_store
        3, 5 -> R.drawable.dda_ic_debit_transfer
        else -> R.drawable.dda_ic_purse_transfer
    }

    /** Whether the customer is paying a request made to them (the summary names the request). */
    fun isRequestee(): Boolean = !sendSummaryHolder.value?.transferRequestId.isNullOrEmpty()

    /** The ways to pay the payment method page offers, in the order shown. */
    val fundingOptions = ArrayList<P2PFundingOptionsFragment.FundingOption>()

    /**
     * The payment to the summary's recipient of [amount] with [memo], paid from the linked card
     * [cardId] (empty: from the account); the gateway takes no card network.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildPaymentInfo(cardId: String, networkType: String, memo: String, amount: String): PeerPaymentRequest.PaymentInfo {
        val summary = sendSummaryHolder.value
        val type = when (summary?.recipientType?.lowercase()) {
            "username" -> PeerPaymentRequest.PayeeReferenceIdType.USERNAME
            "phonenumber" -> PeerPaymentRequest.PayeeReferenceIdType.PHONENUMBER
            "email" -> PeerPaymentRequest.PayeeReferenceIdType.EMAIL
            else -> PeerPaymentRequest.PayeeReferenceIdType.NONE
        }
        return PeerPaymentRequest.PaymentInfo(
            payeereferanceid = summary?.recipientHandle?.removePrefix("@") ?: summary?.accountIdentifier,
            payeereferenceidtype = type.value,
            payeefirstname = summary?.firstName,
            payeelastname = summary?.lastName,
            payeenickname = summary?.username,
            amount = amount,
            memo = memo,
            cardid = cardId.ifEmpty { null },
            transferRequestId = summary?.transferRequestId
        )
    }

    /** Keeps [paymentInfo] as the payment to send, with the note and reference the customer typed. */
    fun setPaymentInfo(paymentInfo: PeerPaymentRequest.PaymentInfo, reference: String, note: String) {
        transferInfo.paymentInfo = paymentInfo
        sendSummaryHolder.value?.let {
            it.note = note.ifEmpty { reference }
            it.amount = paymentInfo.amount?.toBigDecimalOrNull()
        }
    }

    /** The store picked for an eCash send: its partner id, logo and fee. */
    val retailerDetails = RetailerDetails()

    class RetailerDetails {
        var partnerId: String = ""
        var logoId: String = ""
        var faceFee: String = ""
    }

    /** The money sent, once the send is done (the result page reads it). */
    val sendResult = MutableLiveData<SendResult>()

    /**
     * A send that was made: its [amount], its [date] (read with [dateFormat]; the gateway's form
     * when null), who got it ([recipientName]) and its [memo].
     */
    class SendResult(
        val amount: BigDecimal?,
        val date: String,
        val dateFormat: String?,
        val recipientName: String?,
        val memo: String?,
    )

    /** Holds the current [SendSummary] for the pages that observe it. */
    class SendSummaryHolder : MutableLiveData<SendSummary>() {
        fun update(summary: SendSummary) {
            value = summary
        }
    }
}
