/*
 * Builds an AchInModel for an achPull transfer. It runs the account assessment and the delivery
 * date requests at the same time and merges them into one ApiResult.
 */
package com.renmenia.banktransfer.usecase

import com.renmenia.banktransfer.model.AchInModel
import com.renmenia.commonapi.domain.model.ach.AchTransferAssessmentResponse
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetAchInModelLambda(private val useCase: BankTransferUseCase, private val accountId: String ) {
    suspend operator fun invoke()  = coroutineScope {
        val assessmentResult = async { AssessmentResultLambda(useCase, accountId).invoke() }
        val deliveryResult = async { DeliveryResultLambda(useCase).invoke() }
        // coroutineScope waits for both children. If either one throws, the other is cancelled and
        // the exception propagates out of invoke.
        val (assessment, deliveryDate) = assessmentResult.await() to deliveryResult.await()
        // Succeeds only when both calls succeed. A null assessment becomes
        // AchTransferAssessmentResponse(null) and a missing delivery date becomes an empty string.
        // Any other mix, such as Success plus Failure, returns a new Failure and drops both
        // results.
        if (assessment is ApiResult.Success && deliveryDate is ApiResult.Success) {
            ApiResult.Success(
                value = AchInModel(
                    ((assessment.value) ?: AchTransferAssessmentResponse(null)),
                    deliveryDate.value?.achDeliveryDate ?: ""
                )
            )
        } else {
            ApiResult.Failure(ApiException(""))
        }
        }
}
