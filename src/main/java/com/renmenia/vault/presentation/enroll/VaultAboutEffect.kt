/*
 * One-shot effects for the about screen. VaultAboutEventCollector turns each one into a dialog or
 * a navigation.
 */
package com.renmenia.vault.presentation.enroll

sealed class VaultAboutEffect {
    object Dismiss : VaultAboutEffect()
    data class NavToVerifyPage(val iRSCertTermContent: String) : VaultAboutEffect()
    object ShowDialog : VaultAboutEffect()
    object Close : VaultAboutEffect()
}
