/*
 * Builds a VerifyAddressViewModel whose only dependency is the UpdateAddressUseCase resolved from
 * the Koin scope; the parameters holder is ignored.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.featurecontrol.domain.usecase.UpdateAddressUseCase
import com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress.VerifyAddressViewModel

internal val VerifyAddressViewModelFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> VerifyAddressViewModel =
    { scope, _ ->
        VerifyAddressViewModel(scope.get<UpdateAddressUseCase>())
    }
