/*
 * Holds the goal screen's display state as one immutable value; resource ids default to 0 and text
 * fields to null.
 */
package com.renmenia.vault.presentation.goal

import androidx.annotation.StringRes

/**
 * By default the sub-content and left button are shown, while the add-goal button is disabled and
 * loading and reset are off.
 */
data class VaultAddOrEditGoalUiState(
    @StringRes val title: Int = 0,
    @StringRes val pageName: Int = 0,
    @StringRes val rightButtonText: Int = 0,
    val subContentVisible: Boolean = true,
    val leftButtonVisible: Boolean = true,
    val goalDate: String? = null,
    val amountTextColor: String? = null,
    val addGoalBtnEnable: Boolean = false,
    val isShowLoading: Boolean = false,
    val titleName: String? = null,
    val subTitleName: String? = null,
    val hasResetButton: Boolean = false,
    val amountValue: String? = null,
    val amountAutoformat: String? = null,
)
