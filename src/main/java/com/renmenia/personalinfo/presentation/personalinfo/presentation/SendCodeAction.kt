/*
 * Requests a verification code for the given phone number; a null number makes the action do
 * nothing.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

class SendCodeAction(
    private val phoneNumber: String?,
    private val fragment: PersonalInfoFragment
) : () -> Unit {

    override fun invoke() {
        phoneNumber?.let {
            fragment.updatePhoneViewModel.sendCodeForPhoneVerification(it)
        }
    }
}
