/*
 * A back press on the registration start screen is passed straight to the fragment's onCancelFlow.
 */
package com.renmenia.verification.idv.presentation

import androidx.activity.OnBackPressedCallback

class RegistrationBackPressCallback(private val fragment: StartIDVForRegistrationFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.onCancelFlow()
    }
}
