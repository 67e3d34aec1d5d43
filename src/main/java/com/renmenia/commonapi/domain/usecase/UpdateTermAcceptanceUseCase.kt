package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.account.TermsAcceptance
import com.renmenia.commonapi.domain.model.account.TermsUpdateRequest
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiException
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateTermAcceptanceUseCase(
    private val sharedStorage: SharedPrefsStore,
    private val accountRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun updateTermAcceptance(
        retailAccountTerm: TermsDocument,
        isAccepted: Boolean,
    ): ApiResult<CommonApiResponse> {
        // Fixed at false, so the identifier always comes from shared storage and never from the
        // secured card cache.
        val isRetailCard: Boolean? = false
        return withContext(dispatcher) {
            // A missing identifier or email address is sent as an empty string. Only a null
            // termsIdentifier stops the update, by throwing ApiException.
            val accountIdentifier: String = if (isRetailCard == true) {
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
            } else {
                sharedStorage.read(String::class, "account_identifier", "") as? String
            } ?: ""
            val emailAddress = sharedStorage.read(String::class, "email_address", "") as? String ?: ""

            val action = retailAccountTerm.termsIdentifier
                ?: throw ApiException("Unhandled term type")

            // Sends one acceptance entry for this term, with the third TermsAcceptance field left
            // null.
            accountRepository.updateAccountStatus(
                accountIdentifier, TermsUpdateRequest(
                    listOf(TermsAcceptance(action, isAccepted, null)),
                    emailAddress,
                    )

            )
        }

    }

}
