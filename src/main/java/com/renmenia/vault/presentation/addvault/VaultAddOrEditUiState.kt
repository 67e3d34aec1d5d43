package com.renmenia.vault.presentation.addvault

import androidx.annotation.StringRes

data class VaultAddOrEditUiState(
    @StringRes val title: Int = 0,
    @StringRes val pageName: Int = 0,
    @StringRes val buttonText: Int = 0,
    val buttonEnable: Boolean = false,
    val isShowLoading: Boolean = false,
)
