/*
 * Drives SDK start-up. requestSdkToken posts a loading state, then builds a token request from the
 * device OS level and the client configuration. It runs the fetch through launchWithLiveData, with
 * stateLiveData as the target. Observers read the results through state. The handlers in this
 * package reach the use cases and the analytics initializer through this view model's public
 * fields.
 */
package com.renmenia.greendotmobilesdk.features.entry.logic

import android.os.Build
import androidx.lifecycle.LiveData
import com.renmenia.commonapi.domain.model.auth.request.SdkTokenRequest
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.recaptcha.RecaptchaManager
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.greendotmobilesdk.features.sso.logic.SsoTokenUseCase
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient
import com.renmenia.greendotmobilesdk.publicAccess.LoginType

internal class GDSdkInitViewModel(
    val ssoTokenUseCase: SsoTokenUseCase,
    val sdkConfigurationUseCase: SdkConfigurationUseCase,
    val analyticsReporterUseCase: AnalyticsInitializer,
    recaptchaManager: RecaptchaManager
) : BaseViewModel() {

    /**
     * This is the mutable backing field. Outside code sees it only as the read-only LiveData
     * below.
     */
    private val stateLiveData = SingleLiveEvent<UiState<SdkTokenResponse>>()

    val state: LiveData<UiState<SdkTokenResponse>> = stateLiveData

    val tokenState = SingleLiveEvent<UiState<SdkTokenResponse>>()

    fun requestSdkToken() {

        // postValue lets the loading state be set from any thread.
        stateLiveData.postValue(UiState.LoadingState)

        SdkTokenRequest(
            osVersion = Build.VERSION.SDK_INT.toString(),
            partnerId = GDMobileClient.configuration.partnerId,
            sdkId = GDMobileClient.configuration.sdkId,
            appVersion = GDMobileClient.configuration.appVersion,
            initializeSSOFlow = GDMobileClient.configuration.loginType == LoginType.SSO,
        ).also { request ->
            launchWithLiveData(
                block = { SdkTokenRequestContinuation(this@GDSdkInitViewModel, request).invoke() },
                liveData = stateLiveData
            )
        }

    }

}
