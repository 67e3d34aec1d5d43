/*
 * Lists the five named steps of the overdraft flow as an enum.
 */
package com.renmenia.overdraft.domain.model;

public enum OverdraftStep {
    OVERDRAFT_SUSPEND_DIALOG,
    OVERDRAFT_INTRO,
    OVERDRAFT_AGREEMENT,
    OVERDRAFT_ENROLLED,
    ASAP_DIRECT_DEPOSIT
}
