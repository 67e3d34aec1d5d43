package com.renmenia.managecard.di

import com.renmenia.managecard.domain.usecase.ChangePINUseCase
import com.renmenia.managecard.presentation.changepin.ChangePinViewModel
import org.koin.core.scope.Scope

/**
 * ChangePinViewModel takes only ChangePINUseCase, requested without a qualifier.
 */
object ChangePinViewModelFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return ChangePinViewModel(p1.e(ChangePINUseCase::class, null, null))
    }
}
