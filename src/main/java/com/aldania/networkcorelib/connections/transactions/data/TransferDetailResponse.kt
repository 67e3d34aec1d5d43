/*
 * Models a transfer-detail reply as nested plain classes: an optional transfer holds amounts,
 * parties and optional line items, and every party uses the shared Consumer shape. Every property
 * is nullable, so readers must null-check each field they use.
 */
package com.aldania.networkcorelib.connections.transactions.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.math.BigDecimal
import java.util.ArrayList

/**
 * The transfer defaults to null, so a response can be built with no transfer at all.
 */
class TransferDetailResponse(val transfer: P2PTransfer? = null) : GatewayResponse() {
    /**
     * This is a plain class, not a data class, so equality is by reference and toString lists no
     * fields; source and target reuse Consumer.
     */
    class P2PTransfer(
        val transferIdentifier: String?,
        val date: String?,
        val isSource: Boolean?,
        val transferType: String?,
        val transferStatus: String?,
        val transferStatusReason: String?,
        val initiator: String?,
        val transactionAmount: BigDecimal?,
        val memo: String?,
        val transactionIdentifier: String?,
        val description: String?,
        val location: String?,
        val from: String?,
        val sourceInformation: Consumer?,
        val targetInformation: Consumer?,
        val transDetails: ArrayList<EGiftPurchaseDetail>?,
        val bankname: String?,
        val last4bankaccountnumber: String?,
        val expectedfundingdate: String?,
        val bankaccounttype: String?
    )

    /**
     * Each line item has its own source and target Consumer, separate from the parent transfer's.
     */
    class EGiftPurchaseDetail(
        val transactionIdentifier: String?,
        val transactionAmount: BigDecimal?,
        val transClass: String?,
        val description: String?,
        val sourceInformation: Consumer?,
        val targetInformation: Consumer?,
        val purchaseitem: String?
    )

    class Consumer(
        val accountIdentifier: String?,
        val purseIdentifier: String?,
        val purseNumber: String?,
        val firstName: String?,
        val lastName: String?,
        val nickName: String?,
        val handle: String?,
        val merchantName: String?,
        val storeNumber: String?,
        val city: String?,
        val state: String?,
        val last4Pan: String?,
        val association: String?,
        val fundingSource: String?,
        val accountNumber: String?,
        val bankName: String?,
        val last4AccountNumber: String?,
        val status: String?
    )
}
