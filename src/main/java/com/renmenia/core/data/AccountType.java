/*
 * Account kinds, with UNKNOWN_TYPE for accounts that match neither.
 */
package com.renmenia.core.data;

public enum AccountType {
    DEBIT, SCC,
    UNKNOWN_TYPE,
}
