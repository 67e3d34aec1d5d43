package com.renmenia.banktransfer.model;

/**
 * Account type enumeration.
 */
public enum AccountType {
    /**
     * Declaration order fixes ordinal() and values(), so reordering the constants changes both.
     */
    ACH,
    DDA,
    LINK_ACCOUNT
}
