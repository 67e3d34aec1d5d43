/*
 * Marker events a verify screen can send: back, submit, retry and dismiss.
 */
package com.renmenia.vault.presentation.enroll

sealed class VaultVerifyEvent {
    object Back : VaultVerifyEvent()
    object Submit : VaultVerifyEvent()
    object Retry : VaultVerifyEvent()
    object Dismiss : VaultVerifyEvent()
}
