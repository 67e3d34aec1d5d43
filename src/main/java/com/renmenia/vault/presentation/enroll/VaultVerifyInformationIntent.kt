/*
 * User intents for the verify screen; Enroll carries the SSN digits read by
 * ContinueClickCollector.
 */
package com.renmenia.vault.presentation.enroll

sealed class VaultVerifyInformationIntent {
    data class Enroll(val ssn: String) : VaultVerifyInformationIntent()

    object Back : VaultVerifyInformationIntent()
}
