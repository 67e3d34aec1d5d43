/*
 * Runs the Google Pay connect flow on the injected dispatcher and turns a PaymentCard with an
 * optional user profile into a PushTokenizeRequest. invoke switches to the dispatcher and hands
 * off to connectGooglePayInvokeCoroutine, which fetches the data and calls
 * buildPushTokenizeRequest. repository and userProfileUseCase are internal so that extension can
 * reach them.
 */
package com.renmenia.ewallet.domain.usecase

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.renmenia.commonapi.domain.model.account.AccountDetails
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentCard
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.PhoneFormat
import com.renmenia.core.extentions.formatPhone
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ConnectGooglePayUseCase(
    internal val repository: PaymentInstrumentRepository,
    internal val userProfileUseCase: GetUserProfileUseCase,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * The push provisioning data of the account's card for this phone's wallet, as the request
     * Google Pay takes: cardId carries the card's last four digits, deviceType the account
     * identifier, walletType the phone's stable hardware id and deviceId the active wallet id.
     */
    suspend operator fun invoke(
        cardId: String,
        deviceType: String,
        walletType: String,
        deviceId: String
    ): ApiResult<PushTokenizeRequest> = withContext(dispatcher) {
        // Arguments are passed on under new names: cardId as lastDigits, deviceType as
        // tokenServiceId, walletType as appId and deviceId as cardHashId.
        connectGooglePayInvokeCoroutine(
            lastDigits = cardId,
            tokenServiceId = deviceType,
            appId = walletType,
            cardHashId = deviceId
        )
    }

    internal fun buildPushTokenizeRequest(
        paymentCard: PaymentCard,
        userProfile: UserProfileResponse?,
        lastDigits: String,
    ): ApiResult<PushTokenizeRequest> {

        // An operator equal to Visa in any letter case gives 4, and any other operator, blank
        // included, gives 3.
        val network = if (paymentCard.paymentNetworkOperator.equals("Visa", ignoreCase = true)) 4 else 3

        // Same rule as network, so both values always match.
        val tokenServiceProvider = if (paymentCard.paymentNetworkOperator.equals("Visa", ignoreCase = true)) 4 else 3

        // Only the first user and its first address are read. A null profile, an empty list or a
        // missing field leaves that part as an empty string instead of failing.
        val accountDetails: AccountDetails? = userProfile?.users?.getOrNull(0)
        val addresses = accountDetails?.profileData?.addresses
        val firstAddress = addresses?.getOrNull(0)

        // The name comes from the profile's own profileData, not from the account's, and the phone
        // is the primary number in parenthesis format.
        val userAddress = UserAddress.newBuilder()
            .setAddress1(firstAddress?.addressLine1 ?: "")
            .setAddress2(firstAddress?.addressLine2 ?: "")
            .setCountryCode(firstAddress?.countryCode ?: "")
            .setLocality(firstAddress?.city ?: "")
            .setAdministrativeArea(firstAddress?.state?:"")
            .setName(userProfile?.profileData?.firstName?:"")
            .setPhoneNumber(userProfile?.findPrimaryPhone()?.number?.formatPhone(PhoneFormat.PARENTHESIS)?: "")
            .setPostalCode(firstAddress?.zipCode ?: "")
            .build()

        // For operator Visa and digits 1234 this gives "Visa ···· 1234".
        val displayName = "${paymentCard.paymentNetworkOperator} ···· $lastDigits"
        val pushTokenizeRequest = PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(paymentCard.opaquePaymentCard.toByteArray(Charsets.UTF_8))
            .setNetwork(network)
            .setTokenServiceProvider(tokenServiceProvider)
            .setDisplayName(displayName)
            .setLastDigits(lastDigits)
            .setUserAddress(userAddress)
            .build()


        return ApiResult.Success(value = pushTokenizeRequest )
    }

}
