/*
 * Screen state for VaultAboutStateCollector. Its text fields hold ready-formatted strings and
 * default to empty.
 */
package com.renmenia.vault.presentation.enroll

data class VaultAboutUiState(
    val isShowLoading: Boolean = false,
    val maxVaultLimit: String = "",
    val apyPercentage: String = "",
    val maxInterestLimit: String = "",
    val interestRate: String = "",
    val limitTermUiState: LimitTermUiStats = LimitTermUiStats()
)
