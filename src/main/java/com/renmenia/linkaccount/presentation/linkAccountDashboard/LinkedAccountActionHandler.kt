/*
 * Deletes the item it was built with and picks the request by the item's type. A linked bank
 * account gets a status update that marks it DELETED, and the result goes to the refresh events. A
 * linked debit card gets an external card delete request, and the result goes to the landing
 * events. Any other item type does nothing.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate
import com.renmenia.commonapi.domain.model.ach.request.ExternalBankAccountStatus
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardIdentifierRequest
import com.renmenia.linkaccount.model.AccountCardUIModel

class LinkedAccountActionHandler(private val item: AccountCardUIModel, private val fragment: LinkAccountDashboardFragment) : () -> Unit {
    override fun invoke() {
        when (item.type) {
            AccountCardUIModel.ItemType.LinkedAccount -> {
                // The bank account reference id comes from item.card and is null when there is no
                // card. It is passed into the request as is.
                fragment.viewModel.launchWithLiveData(
                    { DeleteBankAccountJob(
                        viewModel = fragment.viewModel,
                        request = AchBankAccountUpdate(
                            item.card?.bankaccountreferenceid,
                            ExternalBankAccountStatus.DELETED.id
                        )
                    )() },
                    fragment.viewModel.refreshEventsReadOnly
                )
            }

            // Debit cards are keyed by their external payment identifier, not by the bank account
            // reference id.
            AccountCardUIModel.ItemType.LinkedDebitCard -> {
                fragment.viewModel.launchWithLiveData(
                    { DeleteExternalCardJob(
                        viewModel = fragment.viewModel,
                        request = ExternalCardIdentifierRequest(
                            externalCardIdentifier = item.card?.accountexternalpaymentidentifier
                        )
                    )() },
                    fragment.viewModel.landingEventsReadOnly
                )
            }

            else -> {}
        }
    }
}
