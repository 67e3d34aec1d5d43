/*
 * Turns each DDA account into a SelectCardModel by looking up that account's primary debit card,
 * with one concurrent lookup per account. awaitAll keeps the results in account order. Any
 * ApiException or failed result ends coroutineScope and cancels the other lookups.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.model.account.DdaAccountResponse
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.remote.ApiException
import com.renmenia.managecard.domain.model.PrimaryCard
import com.renmenia.managecard.domain.model.SelectCardModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// GetAllAccountsUseCase
suspend fun mapDdaAccountsSuspend(
    ddaAccounts: DdaAccountResponse,
    useCase: GetAllAccountsUseCase
): List<SelectCardModel> = coroutineScope {
    // A null account list returns an empty list and makes no lookups.
    val accounts = ddaAccounts.accounts ?: return@coroutineScope emptyList()

    // A missing identifier throws while the list is still being mapped, so later accounts never
    // start and lookups already started are cancelled.
    accounts.map { account ->
        val accountId = account.accountIdentifier
            ?: throw ApiException("Unsupported account identifier")

        async {
            // Both a failed result and a null instrument end the whole mapping.
            val paymentInstrument = useCase.getPrimaryCardUseCase
                .invoke(accountId, AccountType.DEBIT)
                .getOrThrow()
                ?: throw ApiException("Unsupported PaymentInstrument")

            // last4Pan comes from the account rather than the card, and cardType is DEBIT to match
            // the lookup.
            SelectCardModel(
                accountIdentifier = accountId,
                last4Pan = account.last4Pan,
                primaryCard = PrimaryCard(
                    paymentInstrument.paymentInstrumentIdentifier,
                    paymentInstrument.cardType,
                    paymentInstrument.isPinSet,
                    paymentInstrument.isPaymentInstrumentLocked,
                    paymentInstrument.cardFrontUrl,
                    paymentInstrument.cardBackUrl,
                    paymentInstrument.status
                ),
                cardType = AccountType.DEBIT
            )
        }
    }.awaitAll()
}
