/*
 * Holds the SSO dependencies and publishes request states through SingleLiveEvent streams. The
 * helper coroutine classes in this package reach into its public use case fields to do their work,
 * so those fields are their shared entry point. Only the SDK token request is started here: it
 * posts loading, builds the request from the global client configuration, and launches
 * SdkTokenRequestCoroutine.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

import android.os.Build
import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.auth.request.SdkTokenRequest
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse
import com.renmenia.commonapi.domain.model.auth.response.SsoLoginResponse
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.recaptcha.RecaptchaManager
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.greendotmobilesdk.features.enrollment.logic.EnrollmentPendingChecker
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient
import com.renmenia.greendotmobilesdk.publicAccess.LoginType

internal class SsoViewModel(
    val ssoTokenUseCase: SsoTokenUseCase,
    val ssoLoginUseCase: SsoLoginUseCase,
    val updateDataUseCase: UpdateAccountDataUseCase,
    recaptchaManager: RecaptchaManager,
    val getAccountDetailsUseCase: GetAccountDetailsUseCase,
    private val accountDetailsPendingIdvUseCase: EnrollmentPendingChecker,
    val preLoginLogoutUseCase: SsoLogoutUseCase
) : BaseViewModel() {
    private val sdkTokenState = SingleLiveEvent<UiState<SdkTokenResponse>>()
    /**
     * Each View-suffixed property exposes the same object as its private field, not a separate
     * read-only copy.
     */
    val sdkTokenStateView = sdkTokenState

    private val userProfileState = SingleLiveEvent<UiState<SsoLoginResponse>>()
    val userProfileStateView = userProfileState
    private val logoutState = SingleLiveEvent<UiState<String>>()
    val logoutStateView = logoutState

    val loginEvents = SingleLiveEvent<Any?>()

    private val accountDetailsState = SingleLiveEvent<UiState<AccountDetailsResponse>>()
    val accountDetailsStateView = accountDetailsState

    fun requestSdkToken() {
        // Loading is posted before the launch so that observers see it ahead of any result.
        sdkTokenState.postValue(UiState.LoadingState)
        // Values are read from GDMobileClient.configuration at call time. initializeSSOFlow is
        // true only for LoginType.SSO, and osVersion is the API level as text, for example 34
        // becomes "34".
        val sdkTokenRequest = SdkTokenRequest(
            initializeSSOFlow = GDMobileClient.configuration.loginType == LoginType.SSO,
            osVersion = Build.VERSION.SDK_INT.toString(),
            partnerId = GDMobileClient.configuration.partnerId,
            sdkId = GDMobileClient.configuration.sdkId,
            appVersion = GDMobileClient.configuration.appVersion
        )
        // The base class helper receives the token block together with sdkTokenState. The block
        // switches to the use case's dispatcher itself, so no dispatcher is chosen here.
        launchWithLiveData(
            block = { SdkTokenRequestCoroutine(this@SsoViewModel, sdkTokenRequest).run() },
            liveData = sdkTokenState
        )
    }

}
