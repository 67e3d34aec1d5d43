/*
 * Fetches the DATA_SHARE term through the view model's getSpecificTermUseCase. The fragment
 * launches it when its view is created.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.settings.domain.SpecificTermInvokeCoroutine
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument

class LoadPrivacyTermCoroutine(private val viewModel: PrivacyManagementViewModel) {
    suspend operator fun invoke() = SpecificTermInvokeCoroutine(viewModel.getSpecificTermUseCase, TermsDocument.DATA_SHARE)()
}
