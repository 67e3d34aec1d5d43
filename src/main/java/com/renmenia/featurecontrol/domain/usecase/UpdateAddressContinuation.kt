/*
 * Copies a VerifyAddressRequest into a ProfileUpdateRequest holding exactly one address and sends
 * it through the use case's account repository for the given account. It is a suspend function
 * object over CoroutineScope, so UpdateAddressUseCase can pass it straight to withContext as the
 * block.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.account.ProfileUpdateRequest
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

class UpdateAddressContinuation(
	private val useCase: UpdateAddressUseCase,
	private val accountId: String,
	private val contact: VerifyAddressRequest
) : suspend (CoroutineScope) -> ApiResult<Unit> {
	override suspend operator fun invoke(scope: CoroutineScope) =
		ProfileUpdateRequest(
			ProfileUpdateRequest.UserData(
				ProfileUpdateRequest.AddressList(
					listOf(
						ProfileUpdateRequest.Address().apply {
							addressLine1 = contact.addressLine1
							addressLine2 = contact.addressLine2
							city = contact.city
							state = contact.state
							// The request's zipcode field maps to the address's zipCode; verify()
							// runs only after all five fields are set.
							zipCode = contact.zipcode
							verify()
						}
					), ""
				)
			)
		).let { useCase.accountRepository.updateAccount(accountId, it) }

}
