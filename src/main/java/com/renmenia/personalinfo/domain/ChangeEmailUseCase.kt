/*
 * Carries the repository and dispatcher that the invoke extension reads to run the email request.
 */
package com.renmenia.personalinfo.domain

import com.renmenia.commonapi.domain.repository.SessionRepository
import kotlinx.coroutines.CoroutineDispatcher

class ChangeEmailUseCase(
        internal val UserManagementRepository: SessionRepository,
        internal val dispatcher: CoroutineDispatcher
) {
}
