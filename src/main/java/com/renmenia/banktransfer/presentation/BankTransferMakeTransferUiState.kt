/*
 * Immutable display state for the make-transfer screen: input-limit text, source and destination
 * account labels with tips and colours, a footnote, and button and loading flags.
 */
package com.renmenia.banktransfer.presentation

import androidx.annotation.StringRes

/**
 * Every field defaults to null or false, so a bare instance leaves the toggle hidden, continue
 * disabled and loading off.
 */
data class BankTransferMakeTransferUiState(
    val inputLimitRes: Int? = null,
    val inputLimitArgs: List<String>? = null,
    val inputLimitTextColor: String? = null,
    val fromAccountName: String? = null,
    val fromAccountNameSuffix: String? = null,
    val fromAccountTip: String? = null,
    val fromAccountTextColor: String? = null,
    val toAccountName: String? = null,
    val toAccountNameSuffix: String? = null,
    val toAccountTip: String? = null,
    val toAccountTextColor: String? = null,
    @StringRes val footNoteRes: Int? = null,
    @StringRes val footNoteBoldRes: Int? = null,
    val footNoteArgs: List<String>? = null,
    val toggleBtnVisible: Boolean = false,
    val continueBtnEnable: Boolean = false,
    val isShowLoading: Boolean = false
)
