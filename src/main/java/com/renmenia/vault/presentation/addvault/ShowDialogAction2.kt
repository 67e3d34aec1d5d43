/*
 * Error-modal callback: pops the fragment's back stack or finishes it when invoked.
 */
package com.renmenia.vault.presentation.addvault

import com.renmenia.core.extentions.popBackStackOrFinish

class ShowDialogAction2(private val fragment: VaultAddOrEditVaultFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
