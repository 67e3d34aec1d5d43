/*
 * Link-flow outcomes: failure, success, deletions, and debit-card add or delete.
 */
package com.renmenia.core.router;

public enum PlaidCardEvent{PLAID_FAILED, PLAID_SUCCESS, PLAID_DELETE_SUCCESS, ADD_DEBIT_CARD_SUCCESS, DELETE_DEBIT_CARD_SUCCESS}
