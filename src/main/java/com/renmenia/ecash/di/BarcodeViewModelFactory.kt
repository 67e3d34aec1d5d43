/*
 * Builds the bar code view model for Koin. Its saved state comes from the caller's parameters, and
 * its bar code use case from the scope, where DepositUseCaseFactory makes a new instance on each
 * lookup.
 */
package com.renmenia.ecash.di

import androidx.lifecycle.SavedStateHandle
import com.renmenia.ecash.presentation.barcode.ECashBarCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BarcodeViewModelFactory : (Scope, ParametersHolder) -> ECashBarCodeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ECashBarCodeViewModel {
        return ECashBarCodeViewModel(
            // The saved state handle comes in as the first definition parameter
            savedStateHandle = parameters.elementAt(0, SavedStateHandle::class),
            getECashRetailerBarCodeUseCase = scope.get(),
        )
    }
}
