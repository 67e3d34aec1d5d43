/*
 * Renders one make-transfer UI state onto the fragment: it toggles progress from isShowLoading,
 * then copies texts, colors and the continue button's enabled flag into the binding.
 */
package com.renmenia.debitcardtransfer.presentation

internal class UiStateRenderer(private val fragment: DebitCardTransferMakeTransferFragment) :
    suspend (DebitCardTransferMakeTransferUiState) -> Unit {
    override suspend fun invoke(uiState: DebitCardTransferMakeTransferUiState) {
        // Progress is set for every state, so a later state with isShowLoading false hides the
        // indicator again.
        if (uiState.isShowLoading) {
            fragment.showProgress()
        } else {
            fragment.hideProgress()
        }
        // View names differ from the fields they show: headerText and titleText carry the source
        // account, noteText and limitText the destination, and totalText the fee.
        fragment.binding.apply {
            hintText.text = uiState.inputLimitText
            hintText.setCustomColor(uiState.inputLimitTextColor)
            headerText.text = uiState.fromAccountName
            titleText.text = uiState.fromAccountNameSuffix
            headerText.setCustomColor(uiState.fromAccountTextColor)
            titleText.setCustomColor(uiState.fromAccountTextColor)
            noteText.text = uiState.toAccountName
            limitText.text = uiState.toAccountNameSuffix
            noteText.setCustomColor(uiState.toAccountTextColor)
            limitText.setCustomColor(uiState.toAccountTextColor)
            totalText.text = uiState.feeText
            actionButton.setEnabled(uiState.continueBtnEnable)
        }
    }
}
