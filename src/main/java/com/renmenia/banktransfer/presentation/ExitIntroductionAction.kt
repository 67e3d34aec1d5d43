/*
 * Callback that leaves the introduction fragment by popping its back stack or finishing.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.core.extentions.popBackStackOrFinish

class ExitIntroductionAction(private val fragment: BankTransferIntroductionFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
