/*
 * Sends the chosen acceptance for the DATA_SHARE term through the view model's
 * updateAcceptanceTermUseCase. Each switch tap creates and runs one instance.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.commonapi.domain.model.docscenter.TermsDocument

class UpdatePrivacyTermsCoroutine(private val viewModel: PrivacyManagementViewModel, private val accepted: Boolean) {
    suspend operator fun invoke() =
        viewModel.updateAcceptanceTermUseCase.updateTermAcceptance(TermsDocument.DATA_SHARE, accepted)
}
