/*
 * Loads the accounts a user can pick from by running the DDA fetch and, when requested, the SCC
 * fetch at the same time inside one coroutineScope. Each branch turns its repository result into a
 * list of SelectCardModel. Then invoke rebuilds the use case's shared accounts list from both
 * lists and returns the two lists as a pair. The use case instance supplies the repositories and
 * that list.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.managecard.domain.model.PrimaryCard
import com.renmenia.managecard.domain.model.SelectCardModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
     * Fetches and combines all DDA and SCC accounts.
     *
     * @param scc Flag indicating whether to include SCC accounts.
     * @return An `ApiResult` containing a pair of lists: one for DDA accounts and one for SCC accounts.
     */
    suspend operator fun GetAllAccountsUseCase.invoke(scc: Boolean): ApiResult<Pair<List<SelectCardModel>?, List<SelectCardModel>?>> = coroutineScope {

        // Starts right away. A Failure from the repository is wrapped again with the same error
        // instead of being thrown, so a failed DDA fetch does not cancel the SCC branch.
        val ddaDeferred = async {
            when (val result = accountRepository.fetchAccounts()) {
                is ApiResult.Success -> ApiResult.Success(mapDdaAccountsSuspend(result.value, this@invoke))
                is ApiResult.Failure -> ApiResult.Failure(result.error)
            }
        }

        // When scc is false, a deferred that yields null stands in for the SCC fetch, so the later
        // awaitAll and await calls treat both branches alike. sccAccounts then ends up null.
        val sccDeferred: Deferred<ApiResult<List<SelectCardModel>>?> = if (scc) {
            async {
                when (val result = getSCCAccountDetailsUseCase()) {
                    is ApiResult.Success -> {
                        // Keeps only accounts whose enrollment status is PENDING, APPROVED, LOCKED
                        // or RESTRICTED. Any other status is dropped, and a null value or a null
                        // account list gives an empty list.
                        val sccCards = result.value?.sccAccounts?.filter {
                            when (it.enrollmentStatus) {
                                SecuredCardApprovalStatus.PENDING,
                                SecuredCardApprovalStatus.APPROVED,
                                SecuredCardApprovalStatus.LOCKED,
                                SecuredCardApprovalStatus.RESTRICTED -> true
                                else -> false
                            }
                        }.orEmpty().map {
                            // A missing account identifier or payment instrument throws
                            // ApiException. Inside coroutineScope this cancels the DDA fetch too,
                            // and the exception leaves invoke instead of becoming a Failure.
                            SelectCardModel(
                                accountIdentifier = it.accountIdentifier ?: throw ApiException("Unsupported account identifier"),
                                last4Pan = it.paymentInstrument?.last4Pan,
                                primaryCard = it.paymentInstrument?.let { pInstrument ->
                                    PrimaryCard(
                                        cardIdentifier = pInstrument.paymentInstrumentIdentifier,
                                        instrumentType = pInstrument.cardType,
                                        isPinSet = pInstrument.isPinSet,
                                        isCardLocked = pInstrument.isPaymentInstrumentLocked,
                                        frontCardURL = pInstrument.cardFrontUrl,
                                        backCardURL = pInstrument.cardBackUrl,
                                        status = pInstrument.status
                                    )
                                } ?: throw ApiException("Unsupported PaymentInstrument"),
                                cardType = AccountType.SCC
                            )
                        }
                        ApiResult.Success(sccCards)
                    }
                    is ApiResult.Failure -> ApiResult.Failure(result.error)
                }
            }
        } else async { null }

        // The list is cleared before it is filled, so it holds only the cards from this call.
        accounts.clear()

        // The list order puts DDA cards ahead of SCC cards. A null SCC result or null data adds
        // nothing.
        listOf(ddaDeferred, sccDeferred).awaitAll().forEach { result ->
            result?.data?.let { accounts.addAll(it) }
        }

        // Both deferreds have already completed, so these awaits return the stored results without
        // fetching again.
        val ddaAccounts = ddaDeferred.await().data
        val sccAccounts = sccDeferred.await()?.data

        // The result is always a Success. The pair carries only the data from each branch's
        // result, so a branch error is not passed on as a Failure.
        ApiResult.Success(ddaAccounts to sccAccounts)
    }
