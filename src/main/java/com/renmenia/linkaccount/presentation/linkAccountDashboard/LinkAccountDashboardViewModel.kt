/*
 * Holds the dashboard's observable state and turns bank-account and debit-card responses into list
 * row models. Each builder writes its limit into the LinkAccountSummary it is given. It returns
 * the linked rows, followed by one add row when the limit leaves room. The summary is changed in
 * place, so callers should pass the instance they will publish.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.commonapi.domain.model.externalcards.CardItem
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.linkaccount.model.AccountCardUIModel
import com.renmenia.linkaccount.model.LinkAccountSummary
import com.renmenia.linkaccount.usecase.ManageCardsAndAccountsUseCase
import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse
import com.renmenia.commonapi.domain.model.externalcards.GetExternalDebitCardsResponse

class LinkAccountDashboardViewModel(
    val manageCardsAndAccountsUseCase: ManageCardsAndAccountsUseCase,
) : BaseViewModel() {
    private val accountsState = MutableLiveData<UiState<LinkAccountSummary>>()
    val accounts = accountsState

    private val cardsState = MutableLiveData<UiState<LinkAccountSummary>>()
    val cards = cardsState

    private val debitCardsState = MutableLiveData<UiState<LinkAccountSummary>>()
    val debitCards = debitCardsState

    private val refreshEvents = SingleLiveEvent<UiState<Unit>>()
    val refreshEventsReadOnly = refreshEvents

    private val landingEvents = SingleLiveEvent<UiState<Unit>>()
    val landingEventsReadOnly = landingEvents

    private val eligibilityEvents = SingleLiveEvent<UiState<AchEligibilityResponse>>()
    val eligibilityEventsReadOnly = eligibilityEvents

    fun buildLinkedAccountItems(
        accountSummary: LinkAccountSummary,
        response: ExternalBankAccountsResponse?,
    ): ArrayList<AccountCardUIModel> {
        // A null response, a null limit or a non-numeric limit string gives 0. With a limit of 0,
        // no add row can appear.
        accountSummary.secondCount = response?.maxexternalbankaccountsallowed?.toIntOrNull() ?: 0

        val accountItems = ArrayList<AccountCardUIModel>()

        val bankAccounts = response?.bankaccounts

        // When bankaccounts is null, enabled keeps whatever value the summary already held, and
        // that value alone decides the add row.
        bankAccounts?.let {
            // More accounts may be linked while the limit isn't reached
            accountSummary.enabled = bankAccounts.size < accountSummary.secondCount

            for (bankAccount in bankAccounts) {
                // The fifth and sixth constructor arguments are null. The others come from the
                // bank account in constructor order.
                val cardItem = CardItem(
                    bankAccount.institutionname,
                    bankAccount.bankaccounttype,
                    bankAccount.externalBankAccountId,
                    bankAccount.last4bankaccountnumber,
                    null,
                    null,
                    bankAccount.bankaccountsubtype,
                    bankAccount.bankaccountreferenceid,
                )

                accountItems.add(
                    AccountCardUIModel(
                        AccountCardUIModel.ItemType.LinkedAccount,
                        cardItem,
                    ),
                )
            }
        }

        // For example, a limit of "3" with 2 accounts makes enabled true. The list is then two
        // LinkedAccount rows followed by one AddLinkedAccount row.
        if (accountSummary.enabled) {
            accountItems.add(
                AccountCardUIModel(AccountCardUIModel.ItemType.AddLinkedAccount),
            )
        }

        return accountItems
    }

    fun buildDebitCardItems(
        accountSummary: LinkAccountSummary,
        response: GetExternalDebitCardsResponse?,
    ): ArrayList<AccountCardUIModel> {
        // maxcardsallowed is used as a number directly. A null response or a null limit gives 0.
        accountSummary.firstCount = response?.maxcardsallowed ?: 0

        val accountItems = ArrayList<AccountCardUIModel>()

        // A null card list adds no linked rows.
        response?.externalcards?.let {
            for (item in it) {
                val accountItem = AccountCardUIModel(
                    AccountCardUIModel.ItemType.LinkedDebitCard,
                    item,
                )
                accountItems.add(accountItem)
            }
        }

        // Offer the add-card row while the card limit isn't reached
        accountSummary.let { summary ->
            if ((summary.firstCount >= 1) && (summary.firstCount > response?.externalcards?.size ?: 0)) {
                val accountItem = AccountCardUIModel(AccountCardUIModel.ItemType.AddDebitCard)
                accountItems.add(accountItem)
            }
        }

        return accountItems
    }
}
