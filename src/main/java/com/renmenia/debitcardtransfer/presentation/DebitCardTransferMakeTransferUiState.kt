/*
 * Holds everything the make-transfer screen renders as one immutable snapshot, with text colors
 * kept as strings rather than resolved color values.
 */
package com.renmenia.debitcardtransfer.presentation

/**
 * With all defaults, every text is null, continue is disabled and no loading indicator shows.
 */
data class DebitCardTransferMakeTransferUiState(
    val inputLimitText: String? = null,
    val inputLimitTextColor: String? = null,
    val fromAccountName: String? = null,
    val fromAccountNameSuffix: String? = null,
    val fromAccountTextColor: String? = null,
    val toAccountName: String? = null,
    val toAccountNameSuffix: String? = null,
    val toAccountTextColor: String? = null,
    val feeText: String? = null,
    val continueBtnEnable: Boolean = false,
    val isShowLoading: Boolean = false,
)
