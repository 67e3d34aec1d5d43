/*
 * Runs openAppSettings on the fragment's context; requireContext throws if the fragment is
 * detached.
 */
package com.renmenia.verification.idv.presentation

import com.renmenia.core.extentions.openAppSettings

class RequireContextAction(private val fragment: IDVerificationFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().openAppSettings()
    }
}
