/*
 * Enum with two constants, EXTERNAL_DEBIT_CARD and LINK_DEBIT_CARD.
 */
package com.renmenia.debitcardtransfer.model;

public enum DebitCardType {
    EXTERNAL_DEBIT_CARD,
    LINK_DEBIT_CARD;
    
    private DebitCardType() {
    }
}
