/*
 * Callback that calls popBackStackOrFinish on the introduction fragment; ErrorHandler passes it to
 * the confirmation modal.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.core.extentions.popBackStackOrFinish

internal class FragmentRefreshAction(private val fragment: DebitCardTransferLinkIntroductionFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}
