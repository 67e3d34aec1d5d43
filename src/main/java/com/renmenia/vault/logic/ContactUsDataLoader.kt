/*
 * Delegates to the view model's contactUsUseCase and returns its result.
 */
package com.renmenia.vault.logic

class ContactUsDataLoader(
    private val viewModel: VaultVerifyInformationViewModel,
) {
    suspend operator fun invoke() =
        viewModel.contactUsUseCase()
}
