/*
 * Builds a VaultTransferViewModel for Koin. It combines dependencies resolved from the container
 * scope with two values that the caller supplies when it requests the view model.
 */
package com.renmenia.vault.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.logic.VaultTransferViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Создаем [VaultTransferViewModel] через DI, получая необходимые зависимости автоматически.
 */
public object VaultTransferViewModelDefinition : Function2<Scope, ParametersHolder, VaultTransferViewModel>
{
    /**
     * The caller's parameters are read by position, so they must be passed in the order
     * VaultUseCase, then Boolean. Theme, account repository and storage come from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VaultTransferViewModel = VaultTransferViewModel(
        theme = scope.get<ThemeModel>(),
        vaultUseCase = parameters.elementAt<VaultUseCase>(0, VaultUseCase::class),
        isEnabled = parameters.elementAt<Boolean>(1, Boolean::class),
        accountRepository = scope.get<AccountRepository>(),
        sharedStorage = scope.get<SharedPrefsStore>(),
    )

}
