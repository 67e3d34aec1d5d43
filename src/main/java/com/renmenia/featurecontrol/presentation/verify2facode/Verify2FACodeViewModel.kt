/*
 * Holds state for the two-factor verification screen. sendCode and verifyCode run their calls
 * through launchCoroutine and publish loading, success or error as UiState on single-fire live
 * events that the fragment observes. Helper methods map the contact type strings "1" and "2" and
 * the FlowType values to the analytics names used in report events. Each sendCode outcome sets
 * contactIdentifier, while rememberMe and resendCount are read when verifyCode reports.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.commonapi.domain.model.auth.request.SendCodeRequest
import com.renmenia.commonapi.domain.model.auth.response.SendCodeResponse
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.commonapi.domain.model.auth.request.VerifyCodeRequest
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.domain.usecase.ContactVerificationUseCase
import com.renmenia.featurecontrol.domain.usecase.SendCodeContinuation
import com.renmenia.featurecontrol.domain.usecase.SendCodeUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyCodeUseCase
import com.renmenia.featurecontrol.event.Login2FASendCodeReportEvent
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext

class Verify2FACodeViewModel(
    val sendCodeUseCase: SendCodeUseCase,
    val verifyCodeUseCase: VerifyCodeUseCase,
    val getContactIdentifierUseCase: ContactVerificationUseCase,
    val sharedStorage: SharedPrefsStore
) : BaseViewModel() {

    /**
     * Set from the send-code response on success, or from buildVerificationUrl on error, falling
     * back to blank when that returns null.
     */
    var contactIdentifier: String = ""
    /**
     * Copied as given into the verify-code report event; nothing in this class sets it.
     */
    var rememberMe: String = ""

    private val _sendCodeResult: SingleLiveEvent<UiState<Boolean>> = SingleLiveEvent()
    val sendCodeResultLiveData = _sendCodeResult

    private val _verifyCodeResult: SingleLiveEvent<UiState<Unit>> = SingleLiveEvent<UiState<Unit>>()
    val verifyCodeResultLiveData = _verifyCodeResult

    /**
     * Read as the resend field of the login report; this class never changes it.
     */
    var resendCount: AtomicInteger = AtomicInteger(0)

    /**
     * Maps a contact type to a pair of start and success event names; an unknown type gives
     * "unknown" for both.
     */
    fun getEventNames(type: String): Pair<String, String> =
        when (type) {
            "1" -> Pair("VerifyPhone", "VerifyPhoneSuccess")
            "2" -> Pair("VerifyEmailAddress", "VerifyEmailSuccess")
            else -> Pair("unknown", "unknown")
        }

    fun reportPhoneVerification(
        phone: String,
        status: String,
        exception: String?,
        type: FlowType
    ) {
        // A non-blank new phone means a number change, while a blank one means verifying the
        // existing number.
        val eventName = if (phone.isNotBlank()) "ChangePhone" else "VerifyPhone"
        val flowName = getEventTypeName(type)
        analytics.trackEvent(eventName, flowName, status, exception)
    }

    fun getReceivedTypeName(type: String): String {
        val receivedTypeName = when (type) {
            "2" -> "email"
            "1" -> "phone"
            else -> "unknown"
        }
        return receivedTypeName
    }

    /**
     * Compares the raw key with FlowType keys. A profile update gives an empty flow name, and any
     * other non-login key gives "unknown".
     */
    fun getFlowName(type: Int): String {
        return when (type) {
            FlowType.LOGIN.key -> "login"
            FlowType.PROFILE_UPDATE.key -> ""
            else -> "unknown"
        }
    }
    /**
     * Unlike getFlowName, this takes the enum itself and also names ACH out.
     */
    fun getEventTypeName(eventType: FlowType) = when (eventType) {
        FlowType.LOGIN -> "login"
        FlowType.ACH_OUT -> "ach"
        FlowType.PROFILE_UPDATE -> "personal info or pre condition"
        else -> "unknown"
    }


    fun reportEmailVerification(
        email: String,
        status: String,
        exception: String?,
        type: FlowType
    ) {
        // Follows the same rule as the phone report: a non-blank email means ChangeEmail.
        val eventName = if (email.isNotBlank()) "ChangeEmail" else "VerifyEmail"
        val eventTypeName = getEventTypeName(type)
        analytics.trackEvent(eventName, eventTypeName, status, exception)
    }

    /** Verifies the code (VerifyCodeCoroutine: the use case and its reports); the outcome goes to verifyCodeResultLiveData. */
    fun verifyCode(request: VerifyCodeRequest) {
        // onStart posts Loading first, then the outcome is posted as Success with Unit or as Error
        // with the failure.
        launchCoroutine(
            block = { VerifyCodeCoroutine(this@Verify2FACodeViewModel, request).run() },
            onSuccess = { _verifyCodeResult.postValue(UiState.SuccessState(Unit)) },
            onError = { _verifyCodeResult.postValue(UiState.ErrorState(it)) },
            onStart = { _verifyCodeResult.postValue(UiState.LoadingState) })
    }

    /**
     * The success flag is echoed back in SuccessState, which lets the observer decide whether to
     * show the resend modal.
     */
    fun sendCode(params: SendCodeRequest, success: Boolean) {
        launchCoroutine(
            block = {
                val apiResult: ApiResult<SendCodeResponse> =
                    withContext(sendCodeUseCase.dispatcher) {
                        // The call runs on the use case's dispatcher. Its result is reported as
                        // MFA_Send with a flow name and received type before launchCoroutine
                        // routes it to onSuccess or onError.
                        SendCodeContinuation(sendCodeUseCase, params)()
                    }
                Login2FASendCodeReportEvent("MFA_Send").apply {
                    flow = getFlowName(params.eventTypeKey)
                    receivedType = getReceivedTypeName(params.contactType)
                }.let {
                    trackResult(it, apiResult)
                }
                apiResult
            },
            onSuccess = {
                contactIdentifier = it.contactVerificationIdentifier
                _sendCodeResult.postValue(UiState.SuccessState(success))

            },
            onError = {
                contactIdentifier =
                    getContactIdentifierUseCase.contactVerificationRepository.buildVerificationUrl(params) ?: ""
                _sendCodeResult.postValue(UiState.ErrorState(it))

            },
            onStart = {
                _sendCodeResult.postValue(UiState.LoadingState)
            })
    }
}
