/*
 * Builds an EditAddressViewModel from the database module's TransactionRepository and three
 * address and profile use cases, all resolved from the Koin scope.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import com.renmenia.featurecontrol.presentation.updateaddress.editaddress.EditAddressViewModel

/**
 * All four are resolved into locals before construction, so a missing definition throws before any
 * view model exists; the positional order must match EditAddressViewModel's parameters.
 */
internal val EditAddressViewModelFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> EditAddressViewModel =
    { scope, _ ->
        val transactionRepository =
            scope.get<com.renmenia.database.domain.repository.TransactionRepository>()
        val verifyAddressUseCase = scope.get<VerifyAddressUseCase>()
        val getUserProfileUseCase = scope.get<GetUserProfileUseCase>()
        val updateAddressUseCase = scope.get<UpdateAddressUseCase>()
        EditAddressViewModel(
            transactionRepository,
            verifyAddressUseCase,
            getUserProfileUseCase,
            updateAddressUseCase
        )
    }
