/*
 * Sends an address to the contact repository and classifies the reply into a VerifyAddressResult
 * wrapped in Success. A failed call throws from getOrThrow rather than returning a Failure.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.contact.AddressData
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import com.renmenia.featurecontrol.domain.model.VerifyAddressModel

class VerifyAddressContinuation(
	private val useCase: VerifyAddressUseCase,
	private val request: VerifyAddressRequest
) {
	suspend operator fun invoke(): ApiResult<VerifyAddressResult> =
		useCase.contactVerificationRepository.addContact(request).getOrThrow().let {
			// The order of the checks decides the result. An invalid address is NotEligible even
			// if it matches. A "verified" matchLevel alone is not enough without isVerifiedMatch.
			// Reaching else means addresses is non-empty. For example, two suggestions give three
			// models, with the entered address last and a missing line two as "".
			return@let when {
				!it.isValidAddress -> VerifyAddressResult.NotEligible
				it.matchLevel == "verified" && useCase.isVerifiedMatch(request, it) -> VerifyAddressResult.Verified
				it.addresses.isNullOrEmpty() -> VerifyAddressResult.NoAddresses
				// Suggested addresses followed by the address as entered
				else -> (it.addresses!! + AddressData(
					request.addressLine1,
					request.addressLine2,
					request.city,
					request.state,
					request.zipcode
				)).map { address ->
					VerifyAddressModel(
						address.addressLineOne,
						address.addressLineTwo ?: "",
						address.city,
						address.state,
						address.zipCode
					)
				}.let { models -> VerifyAddressResult.Addresses(VerifyAddressListModel(models)) }
			}
		}.let { result -> return@let ApiResult.Success(result) }
}
