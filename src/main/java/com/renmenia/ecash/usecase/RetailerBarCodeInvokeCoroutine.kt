/*
 * Builds a barcode request from the customer profile, the retailer id and an optional location. It
 * sends the request through the ecash repository and counts a successful send toward the in-app
 * review prompt.
 */
package com.renmenia.ecash.usecase

import com.renmenia.commonapi.domain.model.ecash.BarcodeRequest
import com.renmenia.commonapi.domain.model.ecash.BarcodesResponse
import com.renmenia.commonapi.domain.model.ecash.BarcodeRequest.Geolocation
import com.renmenia.commonapi.domain.model.ecash.BarcodeRequest.Recipient
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.inappreview.AppReviewManager.AppReviewType

internal class RetailerBarCodeInvokeCoroutine(
    private val useCase: GetECashRetailerBarCodeUseCase,
    private val cardNumber: String?,
    private val retailerId: String,
    private val cardPin: String?,
) {
    suspend operator fun invoke(): ApiResult<BarcodesResponse> {
        // The profile result is used whatever its outcome; recipient fields stay null wherever the
        // profile data or its parts are missing.
        val profileData = useCase.accountRepository.fetchCustomerProfile().also {
            if (it is ApiResult.Success) it.value.updateFromFirstUser()
        }.data
        val customerProfile = profileData?.profileData
        val recipient = Recipient(
            firstname = customerProfile?.firstName,
            lastname = customerProfile?.lastName,
            phonenumber = profileData?.findPrimaryPhone()?.number
        )

        // cardNumber becomes the latitude and cardPin the longitude, with an empty string when
        // cardPin is null; with no cardNumber the geolocation is left out.
        val geoLocation = cardNumber?.run {
            Geolocation(
                latitude = this,
                longitude = cardPin ?: ""
            )
        }
        val body = BarcodeRequest(
            partnerid = retailerId,
            recipient = recipient,
            geolocation = geoLocation
        )
        // The send result is returned unchanged; only a Success bumps the E_CASH review counter.
        return useCase.eCashRepository.sendEcash(body).also {
            if (it is ApiResult.Success) {
                useCase.inAppReviewManager.incrementCount(AppReviewType.E_CASH)
            }
        }
    }
}
