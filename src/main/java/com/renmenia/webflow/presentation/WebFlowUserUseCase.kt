/*
 * Holds the auth repository and the dispatcher the view model's login request runs on.
 */
package com.renmenia.webflow.presentation

import com.renmenia.commonapi.domain.repository.AuthRepository
import kotlinx.coroutines.CoroutineDispatcher

class WebFlowUserUseCase(
    val authRepository: AuthRepository,
    val dispatcher: CoroutineDispatcher,
)
