package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate
import com.renmenia.commonapi.domain.model.ach.request.ExternalBankAccountStatus
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardIdentifierRequest
import com.renmenia.linkaccount.model.AccountCardUIModel

class LinkedAccountActionHandler(private val item: AccountCardUIModel, private val fragment: LinkAccountDashboardFragment) : () -> Unit {
    override fun invoke() {
        // Only the two linked item types can be deleted; any other type falls to the empty branch
        // and launches nothing.
        when (item.type) {
            AccountCardUIModel.ItemType.LinkedAccount -> {
                // A bank account is marked DELETED and the result arrives on refreshEvents; a null
                // cardItem sends a null reference id.
                fragment.viewModel.launchWithLiveData(
                    job = DeleteBankAccountJob(
                        viewModel = fragment.viewModel,
                        request = AchBankAccountUpdate(
                            accountReferenceId = item.cardItem?.bankaccountreferenceid,
                            status = ExternalBankAccountStatus.DELETED.id
                        )
                    ),
                    backingEvent = fragment.viewModel.refreshEvents
                )
            }

            AccountCardUIModel.ItemType.LinkedDebitCard -> {
                // A debit card deletion reports its result on landingEvents, not refreshEvents.
                fragment.viewModel.launchWithLiveData(
                    job = DeleteExternalCardJob(
                        viewModel = fragment.viewModel,
                        request = ExternalCardIdentifierRequest(
                            accountExternalPaymentIdentifier = item.cardItem?.accountexternalpaymentidentifier
                        )
                    ),
                    backingEvent = fragment.viewModel.landingEvents
                )
            }

            else -> {}
        }
    }
}
