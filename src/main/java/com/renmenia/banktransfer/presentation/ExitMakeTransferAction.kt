/*
 * Callback that leaves the make-transfer fragment by popping its back stack or finishing.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.core.extentions.popBackStackOrFinish

class ExitMakeTransferAction(private val fragment: BankTransferMakeTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
