package com.renmenia.managecard.di

import com.renmenia.managecard.domain.usecase.GetAllAccountsUseCase
import com.renmenia.managecard.presentation.selectcard.SelectCardViewModel
import org.koin.core.scope.Scope

/**
 * SelectCardViewModel takes only GetAllAccountsUseCase, requested without a qualifier.
 */
object SelectCardViewModelFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return SelectCardViewModel(p1.e(GetAllAccountsUseCase::class, null, null))
    }
}
