package com.renmenia.personalinfo.domain

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

/**
 * Runs the request on the use case's dispatcher; a successful result is mapped to its
 * status, or an empty string when the status is missing. Errors are passed through.
 */
suspend operator fun ChangeEmailUseCase.invoke(email: String): ApiResult<String> {
    // withContext moves the repository call onto the injected dispatcher instead of the caller's.
    return withContext(dispatcher) {
        // The when must cover Success and Failure, since it is used as a value.
        when (val result = UserManagementRepository.getGateway(email)) {
            is ApiResult.Success -> ApiResult.Success(result.value.status.orEmpty())
            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }
    }
}
