/*
 * Verify screen state: user name, remaining-count error banner and loading flag, all defaulted.
 */
package com.renmenia.vault.presentation.enroll

data class VaultVerifyInformationUiState(
    val userName: String = "",
    val isShowRemainValidErrorBanner: Boolean = false,
    val remainValidCount :Int = 0,
    val isShowLoading: Boolean = false,
)
