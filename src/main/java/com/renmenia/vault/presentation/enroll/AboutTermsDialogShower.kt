/*
 * Shows the terms dialog when invoked, passing it the model's limit-term state and the interest
 * flag as arguments; as a Function0 it can be handed over wherever a no-argument callback is
 * expected.
 */
package com.renmenia.vault.presentation.enroll

import androidx.core.os.bundleOf
import com.renmenia.vault.presentation.views.VaultAboutTermsDialog

class AboutTermsDialogShower(
    private val model: VaultAboutUiState,
    private val isInterested: Boolean,
    private val fragment: VaultAboutFragment,
) : Function0<Unit> {
    override fun invoke() {
        val dialog = VaultAboutTermsDialog()
        dialog.arguments = bundleOf(
            "VaultAboutTermsDialogArg" to model.limitTermUiState,
            "VaultAboutTermsDialogInterest" to isInterested,
        )
        dialog.show(fragment.childFragmentManager, "VaultAboutTermsDialog")
    }
}
