package com.renmenia.greendotmobilesdk.features.enrollment.logic

import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend function type directly, so an instance can be passed as a scope-taking
 * block.
 */
class GetAccountDetailsCoroutine(private val viewModel: EnrollmentViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The call's receiver is always null, so this always fails.
        throw NullPointerException()
    }
}
