/*
 * Passes each verify-screen intent straight to VaultVerifyInformationViewModel.handelIntents, with
 * no filtering or change of its own.
 */
package com.renmenia.vault.presentation.enroll

import com.renmenia.vault.logic.VaultVerifyInformationViewModel

internal class VaultVerifyIntentHandler(
    private val viewModel: VaultVerifyInformationViewModel,
) {
    fun handelIntents(intent: VaultVerifyInformationIntent) {
        viewModel.handelIntents(intent)
    }
}
