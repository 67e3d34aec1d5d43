/*
 * Fetches vault items by delegating straight to the view model's vaults repository.
 */
package com.renmenia.vault.logic

class FetchVaultsLambda(private val viewModel: VaultsViewModel) {
    suspend operator fun invoke() = viewModel.vaultsRepository.getVaultItems()
}
