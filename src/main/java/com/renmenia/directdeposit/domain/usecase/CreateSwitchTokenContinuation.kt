/*
 * Exposes a suspend call returning the repository's direct deposit settings.
 */
package com.renmenia.directdeposit.domain.usecase

class CreateSwitchTokenContinuation(
    private val dependencies: CreateSwitchTokenDependencies
) {
    suspend operator fun invoke() = dependencies.repository.getDirectDepositSettings()
}
