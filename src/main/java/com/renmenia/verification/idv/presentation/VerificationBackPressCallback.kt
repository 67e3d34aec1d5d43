/*
 * A back press on the verification screen logs a "back" upload event, then pops the fragment's
 * navigation back stack.
 */
package com.renmenia.verification.idv.presentation

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

class VerificationBackPressCallback(private val fragment: IDVerificationFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.viewModel.logUploadEvent(type = "back")
        fragment.findNavController().popBackStack()
    }
}
