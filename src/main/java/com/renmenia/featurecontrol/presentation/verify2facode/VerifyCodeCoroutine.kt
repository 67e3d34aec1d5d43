/*
 * Runs the verify-code use case on its dispatcher, reports the result, then returns it unchanged
 * to the view model's launchCoroutine. Login flows first send an extra report that carries the
 * view model's resend count. Every flow then sends a verify-code report with the flow, contact
 * type, resend flag and remember-me value. Both reports pass the same ApiResult to trackResult.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.commonapi.domain.model.auth.request.VerifyCodeRequest
import com.renmenia.commonapi.domain.model.auth.response.VerifyCodeResponse
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.domain.usecase.VerifyCodeUseCase
import com.renmenia.featurecontrol.event.Login2FAReportingEvent
import com.renmenia.featurecontrol.event.Login2FAVerifyCodeReportingEvent
import kotlinx.coroutines.withContext

/**
 * 执行 verifyCodeUseCase 并上报事件：
 * 1) 当 flowType == LOGIN：Login2FAReportingEvent，并写入 resend
 * 2) Login2FAVerifyCodeReportingEvent，写入 flow、receivedType、resendCode、rememberMe
 * 返回接口结果。
 */
class VerifyCodeCoroutine(
    private val viewModel: Verify2FACodeViewModel,
    private val verifyCodeRequest: VerifyCodeRequest,
) {

    suspend fun run(): ApiResult<VerifyCodeResponse> {
        val useCase: VerifyCodeUseCase = viewModel.verifyCodeUseCase
        val apiResult: ApiResult<VerifyCodeResponse> = withContext(useCase.dispatcher) {
            useCase.invoke(verifyCodeRequest)
        }

        val flowType = verifyCodeRequest.eventTypeKey
        // Compares the raw key, so only the login key triggers the extra report.
        if (FlowType.LOGIN.key == flowType) {
            val login2FAReportingEvent = Login2FAReportingEvent().apply {
                resend = viewModel.resendCount.get().toString()
            }
            viewModel.trackResult(login2FAReportingEvent, apiResult)
        }

        val login2FAVerifyCodeReportingEvent = Login2FAVerifyCodeReportingEvent().apply {
            flow = viewModel.getFlowName(verifyCodeRequest.eventTypeKey)
            receivedType = viewModel.getReceivedTypeName(verifyCodeRequest.contactType)
            // Taken from the request's own isResend rather than from resendCount; for example,
            // true becomes the string "true".
            resendCode = verifyCodeRequest.isResend.toString()
            rememberMe = viewModel.rememberMe
        }

        viewModel.trackResult(login2FAVerifyCodeReportingEvent, apiResult)
        return apiResult
    }
}
