/*
 * Enumerates the card account kinds: DEBIT, SCC, or BOTH.
 */
package com.renmenia.managecard.domain.model;

public enum CardAccountType {
    DEBIT,
    SCC,
    BOTH
}
