/*
 * Creates UpdatePhoneNumberViewModel with its single use case resolved from the Koin scope;
 * ParametersHolder is ignored, so no runtime arguments reach the view model.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.featurecontrol.presentation.updatephone.UpdatePhoneNumberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdatePhoneViewModelFactory : Function2<Scope, ParametersHolder, UpdatePhoneNumberViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdatePhoneNumberViewModel {
        return UpdatePhoneNumberViewModel(
            updatePhoneNumberUseCase = scope.get()
        )
    }
}
