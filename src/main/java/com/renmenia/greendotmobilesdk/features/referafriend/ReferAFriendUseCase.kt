package com.renmenia.greendotmobilesdk.features.referafriend

import com.renmenia.commonapi.domain.repository.SessionRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the session repository and dispatcher the view model uses to fetch the current user.
 */
class ReferAFriendUseCase(
    val UserManagementRepository: SessionRepository,
    val dispatcher: CoroutineDispatcher
)
