package com.renmenia.personalinfo.presentation.changeemail.presentation

/**
 * Retry action that asks the fragment to request password confirmation.
 */
class OnRetryClick(
    private val fragment: ChangeEmailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requestPasswordConfirmation()
    }
}
