/*
 * Holds the auth repository for enrollment; the dispatcher parameter is not kept as a property.
 */
package com.renmenia.greendotmobilesdk.features.enrollment.logic

import com.renmenia.commonapi.domain.repository.AuthRepository
import kotlinx.coroutines.CoroutineDispatcher

class EnrollmentDependencies(
    val authRepository: AuthRepository,
    dispatcher: CoroutineDispatcher
)
