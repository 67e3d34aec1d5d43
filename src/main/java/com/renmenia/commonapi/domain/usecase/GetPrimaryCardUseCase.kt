/*
 * Fetches the preferred payment instrument for an account through the payment instrument
 * repository, on the injected dispatcher. The account id comes from the caller or from the shared
 * storage entry under account_identifier. Only the two-argument form pushes the returned
 * instrument list into SecuredCardCache, and only for SCC accounts.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetPrimaryCardUseCase(
    private val paymentInstrumentRepository: PaymentInstrumentRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher,
) {

    companion object {
        var currentAccountId: String = ""
    }

    suspend operator fun invoke(
        accountId: String?,
        accountType: AccountType
    ): ApiResult<PaymentInstrument> =
        withContext(dispatcher) {
            // Fall back to the stored account identifier when none is given
            val resolvedAccountId = if (accountId.isNullOrEmpty()) {
                // A null or empty accountId, for example "", reads the stored value instead. If
                // that read yields no String, an empty id is passed on.
                sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
            } else {
                accountId
            }

            when (val result = paymentInstrumentRepository.removePaymentInstrument(resolvedAccountId)) {
                is ApiResult.Success -> {
                    val paymentInstrumentMap = result.value
                    when (accountType) {
                        // Only SCC accounts refresh SecuredCardCache.paymentInstruments, and they
                        // store the full list rather than just the preferred instrument.
                        AccountType.SCC -> {
                            // Cache the secured card's payment instruments
                            SecuredCardCache.paymentInstruments =
                                paymentInstrumentMap.paymentInstruments
                        }
                        else -> {
                            // For other account types, no additional cache updates needed
                        }
                    }
                    ApiResult.Success(paymentInstrumentMap.preferredInstrument)
                }

                is ApiResult.Failure -> {
                    // The error is rewrapped so the failure takes this method's
                    // ApiResult<PaymentInstrument> type.
                    ApiResult.Failure(result.error)
                }
            }
        }

    /**
     * Unlike the two-argument form, this one always reads the stored account id and leaves
     * SecuredCardCache unchanged.
     */
    suspend operator fun invoke(): ApiResult<PaymentInstrument> =
        withContext(dispatcher) {
            val accountId = sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
            when (val result = paymentInstrumentRepository.removePaymentInstrument(accountId)) {
                is ApiResult.Success -> {
                    ApiResult.Success(result.value.preferredInstrument)
                }

                is ApiResult.Failure -> {
                    ApiResult.Failure(result.error)
                }
            }
        }
}
