/*
 * Bundles the repository and coroutine dispatcher that UpdateSwitchStatusContinuation receives
 * through its constructor.
 */
package com.renmenia.directdeposit.domain.usecase

import com.renmenia.commonapi.domain.repository.DirectDepositRepository

import kotlinx.coroutines.CoroutineDispatcher

class UpdateSwitchStatusDependencies(
    val repository: DirectDepositRepository,
    val dispatcher: CoroutineDispatcher
)
