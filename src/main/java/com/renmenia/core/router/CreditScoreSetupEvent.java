/*
 * Enum with one constant, SCC_CREDIT_SCORE_SETUP, for the setup event.
 */
package com.renmenia.core.router;

public enum CreditScoreSetupEvent{SCC_CREDIT_SCORE_SETUP}
