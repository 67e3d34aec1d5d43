/*
 * Binds a switch token and status at construction, and each invoke passes both unchanged to the
 * repository's update call.
 */
package com.renmenia.directdeposit.domain.usecase

import com.renmenia.commonapi.domain.model.directdeposit.DirectDepositStatus

class UpdateSwitchStatusContinuation(
    private val dependencies: UpdateSwitchStatusDependencies,
    private val switchToken: String,
    private val status: DirectDepositStatus
) {

    suspend operator fun invoke() = dependencies.repository.updateDirectDeposit(switchToken, status)
}
