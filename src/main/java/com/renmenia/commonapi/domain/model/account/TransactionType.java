/*
 * Pairs each transaction type with the id that getId returns; several ids differ from their
 * constant names, e.g. P2P gives "peerTransfer" and SCC_TRANSFER gives "payment".
 */
package com.renmenia.commonapi.domain.model.account;

import org.jetbrains.annotations.NotNull;

public enum TransactionType {
    ACH_PULL("achPull"),
    ACH_OUT("achOut"),
    ACH_IN("achIn"),
    TRANSFER("transfer"),
    PURSE_TRANSFER("purseTransfer"),
    INTEREST("interest"),
    FEE("fee"),
    P2P("peerTransfer"),
    MOBILE_CHECK("mrdc"),
    SCC_TRANSFER("payment"),
    DEBIT_TRANSFER_IN("topUp"),
    DEBIT_TRANSFER_OUT("externalFunding"),
    ECASH("eCashTransfer"),
    EGIFTPROMO("promo"),
    EGIFT("eGift"),

    /**
     * The constant keeps its mixed-case spelling BIllPAY, while its id is "billPay".
     */
    BIllPAY("billPay");

    @NotNull
    private final String id;

    TransactionType(String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return id;
    }
}
