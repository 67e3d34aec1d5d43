/*
 * One-constant enum, EWALLET_ADD_SUCCESS, marking a successful add.
 */
package com.renmenia.core.router;

public enum EWalletEvent{EWALLET_ADD_SUCCESS}
