/*
 * Drives the web login flow. On creation it takes any stored conversion data once. startWebFlow
 * then builds a login request from device and risk values plus that payload and sends the
 * repository result to webFlowResult. When the flow ends, saveTokens caches both tokens, runs the
 * account update and posts either the access token or the error to payload.
 */
package com.renmenia.webflow.presentation

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.request.AppsFlyerPayload
import com.renmenia.commonapi.domain.model.auth.request.LoginWebFlowRequest
import com.renmenia.commonapi.domain.model.auth.request.ParametersRequest
import com.renmenia.commonapi.domain.model.auth.response.LoginWebFlowResponse
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.security.devicerisk.DeviceRiskManager
import kotlinx.coroutines.withContext

class WebFlowViewModel(
    val updateDataUseCase: UpdateAccountDataUseCase,
    private val webFlowUserUseCase: WebFlowUserUseCase,
    private val sharedStorage: SharedPrefsStore,
) : BaseViewModel() {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and survives until a later
         * non-empty read replaces it.
         */
        var conversionPayload: String? = null
    }

    private val mutablePayload: SingleLiveEvent<UiState<String>> = SingleLiveEvent()
    val payload: SingleLiveEvent<UiState<String>> = mutablePayload

    private val mutableWebFlowResult =
        SingleLiveEvent<UiState<LoginWebFlowResponse>>()
    val webFlowResult: SingleLiveEvent<UiState<LoginWebFlowResponse>> =
        mutableWebFlowResult

    init {
        val payload: String =
            sharedStorage.read(String::class, "conversionDataMap", "") as? String ?: ""
        // Cleared right after reading, so each stored value is consumed by only one view model.
        sharedStorage.write("conversionDataMap", "")
        // If nothing was stored, the payload taken by an earlier instance stays and is sent again.
        if (payload.isNotEmpty()) {
            conversionPayload = payload
        }
        GDLogger.instance.debug("startWebFlow payload$conversionPayload")
    }

    /**
     * Sends the web flow login request to the server.
     * The result is posted to [webFlowResult].
     */
    fun startWebFlow(
        deviceId: String,
        blackBox: String,
        recaptureToken: String,
        flowType: String,
    ) {
        GDLogger.instance
            .debug("fun startWebFlow payload$conversionPayload")
        launchWithLiveData({
            // applicationId takes the institution code, productCode takes the configured auth
            // token, and deviceType is fixed.
            val loginRequest = LoginWebFlowRequest(
                parameters = ParametersRequest(
                    applicationId = CommonApiConfig.institutionCode,
                    productCode = CommonApiConfig.authToken,
                    deviceId = deviceId,
                    deviceType = "android",
                    blackBox = blackBox,
                    recaptchaToken = recaptureToken,
                    deviceSessionToken = DeviceRiskManager
                        .getDeviceRiskSessionToken(),
                ),
                payload = AppsFlyerPayload(conversionPayload)
            )
            // Runs the repository call on the use case's dispatcher instead of the launching
            // coroutine's context.
            withContext(webFlowUserUseCase.dispatcher) {
                webFlowUserUseCase.authRepository.submitSecurityAnswers(
                    flowType,
                    loginRequest
                )
            }
        }, mutableWebFlowResult)
    }

    /** Keeps the tokens the flow ended with, then refreshes the account; the page leaves once that is done. */
    fun saveTokens(accessToken: String, refreshToken: String) {
        // Both tokens are cached before the update is launched, so they are stored whatever its
        // outcome.
        sharedStorage.cache("access_token", accessToken)
        sharedStorage.cache("refresh_token", refreshToken)
        // On success the access token itself becomes the payload value; a failure posts the thrown
        // error wrapped in an error state.
        launchCoroutine({ SaveTokenCoroutine(this@WebFlowViewModel)() },
            onSuccess = { mutablePayload.postValue(UiState.SuccessState(accessToken)) },
            onError = { mutablePayload.postValue(UiState.ErrorState(it)) })
    }

    /** An analytics event the flow's page records. */
    fun reportAnalytics(key: String, json: String) = logEvent(key, eventValue = json)

}
