/*
 * Immutable state for the add-or-edit vault screen. Every field has a default, and most text
 * fields hold string resource ids defaulting to 0, which UiStateRenderer treats as unset.
 */
package com.renmenia.vault.presentation.addvault

import androidx.annotation.StringRes

data class VaultAddOrEditUiState(
    @StringRes val title: Int = 0,
    @StringRes val pageName: Int = 0,
    @StringRes val buttonText: Int = 0,
    val buttonEnable: Boolean = false,
    val isShowLoading: Boolean = false,
    val isShow: Boolean = false,
    val vaultName: String? = null,
    val vaultIconId: String? = null,
    @StringRes val errorNameMessageRes: Int? = null,
    val vaultDescription: String? = null,
    val isShowDescription: Boolean = false,
    @StringRes val vaultDescriptionRes: Int = 0,
)
