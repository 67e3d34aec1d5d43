/*
 * Forwards each about-screen intent unchanged to VaultAboutViewModel.handleIntents and adds no
 * logic of its own.
 */
package com.renmenia.vault.presentation.enroll

import com.renmenia.vault.logic.VaultAboutViewModel

internal class VaultAboutIntentHandler(
    private val viewModel: VaultAboutViewModel
) {

    fun handleIntents(intent: VaultAboutIntent) {
        viewModel.handleIntents(intent)
    }
}
