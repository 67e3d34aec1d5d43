/*
 * Shows the fragment's progress indicator, then submits the received secure token to the
 * fragment's confirm-password view model, so progress is visible before the submission starts.
 */
package com.renmenia.managecard.presentation.changepin

import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel

class ChangePinTokenHandler(
    private val fragment: ChangePINFragment
) : Function1<String, Unit> {
    override fun invoke(token: String) {
        fragment.showProgress()
        val confirmPasswordViewModel: ConfirmPasswordViewModel = fragment.userAuthViewModel
        confirmPasswordViewModel.submitPassword(secureToken = token)
    }
}
