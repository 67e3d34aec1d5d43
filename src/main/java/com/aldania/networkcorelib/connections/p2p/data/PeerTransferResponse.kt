/*
 * Models a peer transfer history page: a total record count plus lists of transfers and of
 * requests, each Transfer pointing to source and target party details. Display values on Transfer
 * are computed by getters from its raw fields at each read. The caller must set the three color
 * fields before amountColor is read, because amountColor returns one of them and each starts as
 * null.
 */
package com.aldania.networkcorelib.connections.p2p.data

import android.graphics.drawable.Drawable
import com.aldania.networkcorelib.gateway.GatewayResponse
import java.io.Serializable
import java.math.BigDecimal
import zm.DateFormatter
import zm.MoneyFormatter

class PeerTransferResponse(
    val totalrecordcount: Int = 0,
    val transfer: List<Transfer>? = null,
    val request: List<Transfer>? = null): GatewayResponse() {
    class Transfer(
        val date: String,
        val description: String,
        val initiator: String,
        val issource: Boolean,
        val memo: String,
        val sourceinformation: SourceInformation,
        val targetinformation: Targetinformation,
        val transactionamount: BigDecimal,
        val transactionidentifier: String,
        val transferidentifier: String,
        val transferstatus: String,
        val transferstatusreason: String,
        val transfertype: String,
        val transferrequestidentifier: String?,
        val transferrequestissource: Boolean?,
        val location: String?,
        val from: String?): Serializable {
        // Always derived from date; the stored value is not read back
        var dateText: String = ""
            get() = DateFormatter.formatDate(date)
        /**
         * Requests always pass true as the formatter flag, and other transfers pass !issource, so
         * a received transfer passes true and an outgoing one passes false. Like dateText, the
         * getter ignores the stored value.
         */
        var amountText: String = ""
            get() = if ("TransferRequest" == transfertype)
                MoneyFormatter.formatAmount(transactionamount, true)
            else MoneyFormatter.formatAmount(transactionamount, !issource)
        /**
         * Pending status or a request type wins first, so a pending transfer with issource true
         * gets the pending color, not debit. The "#ffffff" initializer is never returned. The
         * comparison with "pending" here is case-sensitive, unlike isPending.
         */
        var amountColor: String? = "#ffffff"
            get() = if ("pending" == transferstatus || "TransferRequest" == transfertype)
                p2pTransactionHistoryItemPending
            else if (!issource)
                p2pTransactionHistoryItemReceived
            else
                p2pTransactionHistoryItemDebit
        var iconResId: Int? = 0
        var headerVisibility: Int? = 8
        /**
         * Transient keeps the Drawable, which is not Serializable, out of Java serialization of a
         * Transfer.
         */
        @Transient var backgroundDrawable: Drawable? = null
        /**
         * Shows the counterparty's initials: the target's when this side is the source, otherwise
         * the source's.
         */
        var iconText: String? = null
            get() = if (issource)
                DateFormatter.getInitials(targetinformation.firstname, targetinformation.lastname)
            else DateFormatter.getInitials(sourceinformation.firstname, sourceinformation.lastname)
        var p2pTransactionHistoryItemDebit: String? = null
        var p2pTransactionHistoryItemReceived: String? = null
        var p2pTransactionHistoryItemPending: String? = null
        /**
         * Evaluated once at construction, ignoring case, and not recomputed afterwards.
         */
        var isPending = transferstatus.equals("pending", true)
    }

    class SourceInformation(
        val accountidentifier: String,
        val city: String,
        val firstname: String,
        val handle: String,
        val handletype: String,
        val lastname: String,
        val merchantname: String,
        val purseidentifier: String,
        val purseNumber: String,
        val state: String,
        val status: String,
        val storenumber: String): Serializable

    /**
     * Has the same fields as SourceInformation, for the receiving side.
     */
    class Targetinformation(
        val accountidentifier: String,
        val city: String,
        val firstname: String,
        val handle: String,
        val handletype: String,
        val lastname: String,
        val merchantname: String,
        val purseidentifier: String,
        val purseNumber: String,
        val state: String,
        val status: String,
        val storenumber: String): Serializable
}
