/*
 * Holds the landing screen's display values as preformatted strings, along with the vault item
 * list and a loading flag, all defaulting to empty.
 */
package com.renmenia.vault.presentation.landing

data class VaultLandingUiState(
    val totalSaving: String = "",
    val interestAnnualPercentage: String = "",
    val interestRate: String = "",
    val interestAmount: String = "",
    val interestData: String = "",
    val vaultList: List<VaultLandingItemUiModel> = listOf(),
    val isShowLoading: Boolean = false
)
