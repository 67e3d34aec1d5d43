/*
 * Extension that returns a copy of the about-page state with loading shown.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.presentation.enroll.VaultAboutUiState

fun VaultAboutUiState.showLoadingElement(): VaultAboutUiState = copy(
    isShowLoading = true,
)
