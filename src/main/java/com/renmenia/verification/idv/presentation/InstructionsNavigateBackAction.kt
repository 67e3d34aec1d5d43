/*
 * Logs an "instructions" upload event, then pops the verification fragment's back stack.
 */
package com.renmenia.verification.idv.presentation

import androidx.navigation.fragment.findNavController

class InstructionsNavigateBackAction(private val fragment: IDVerificationFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.logUploadEvent(type = "instructions")
        fragment.findNavController().popBackStack()
    }
}
