/*
 * Callback that finishes the host activity, or does nothing when the fragment is detached.
 */
package com.renmenia.vault.presentation.enroll

internal class FinishActivityAction(private val fragment: VaultVerifyInformationFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
