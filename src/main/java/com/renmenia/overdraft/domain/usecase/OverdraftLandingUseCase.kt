/*
 * Gives the overdraft landing screen two independent lookups, linked bank accounts and vault
 * items. Each runs on the injected dispatcher and returns the repository result directly.
 */
package com.renmenia.overdraft.domain.usecase

import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.commonapi.domain.repository.VaultRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OverdraftLandingUseCase @Inject constructor(
    private val achRepository: AchRepository,
    private val vaultsRepository: VaultRepository,
    val dispatcher: CoroutineDispatcher
) {
    suspend fun getAchEligibility() = withContext(dispatcher) { achRepository.getBankAccounts() }

    suspend fun getVaultStates() = withContext(dispatcher) { vaultsRepository.getVaultItems() }
}
