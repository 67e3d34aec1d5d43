/*
 * Exposes a suspend call returning the repository's current direct deposit.
 */
package com.renmenia.directdeposit.domain.usecase

class GetManualFormContinuation(
    private val dependencies: GetManualFormDependencies
) {
    suspend operator fun invoke() = dependencies.repository.getDirectDeposit()
}
