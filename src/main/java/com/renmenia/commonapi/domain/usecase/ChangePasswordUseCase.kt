package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordRequest
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.data.local.SharedPrefsStore

/** Changes the password; the new tokens the server answers with replace the cached ones. */
class ChangePasswordUseCase(
    val authRepository: AuthRepository,
    val sharedStorage: SharedPrefsStore,
) {
    suspend operator fun invoke(request: ChangePasswordRequest) = ChangePasswordContinuation(this, request).invoke()
}
