/*
 * On a successful account load, hides progress and shows the account and routing numbers split
 * into space-separated groups.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse

internal class LandingAccountDetailsUpdater(
    private val fragment: DirectDepositLandingFragment,
) : (AccountDetailsResponse) -> Unit {
    override fun invoke(accountDetails: AccountDetailsResponse) {
        fragment.hideProgress()
        // Groups use the fragment's stepCount, so with 4 the text 123456789 becomes 1234 5678 9.
        // Without deposit information, only progress is hidden.
        accountDetails?.directDepositInformation?.let { accountInfo ->
            fragment.binding.secondaryTitle.text =
                accountInfo.accountNumber.chunked(fragment.stepCount).joinToString(" ")
            fragment.binding.labelText.text =
                accountInfo.routingNumber.chunked(fragment.stepCount).joinToString(" ")
        }
    }
}
