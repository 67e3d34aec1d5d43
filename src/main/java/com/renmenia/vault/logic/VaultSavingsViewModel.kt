/*
 * Holds enrollment and refresh flags next to a VaultUseCase resolved from Koin. On clearing, it
 * cancels the use case's coroutine scope and posts the vault-savings update event.
 */
package com.renmenia.vault.logic

import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.vault.domain.usecase.VaultUseCase
import kotlinx.coroutines.cancel
import org.koin.core.Koin

class VaultSavingsViewModel(koinParams: Koin) : BaseViewModel() {
    /**
     * Resolved lazily from the given Koin instance on first access.
     */
    val vaultUseCase: VaultUseCase by koinParams.inject()
    var isEnrolled: Boolean = false
    var isRefreshing: Boolean = false

    override fun onCleared() {
        // If vaultUseCase was never used, this access resolves it first.
        vaultUseCase.scope.cancel()
        // Post the update event on the application-wide event bus.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(UiUpdateEvent::class.java.name, UiUpdateEvent.UPDATE_VAULT_SAVINGS, 0L)
        super.onCleared()
    }
}
