/*
 * Koin factory that builds a DalratixInstructionViewModel from two dependencies resolved by type
 * from the scope, ignoring passed parameters.
 */
package com.renmenia.verification.di

import com.renmenia.verification.idv.logic.DalratixInstructionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val idvUseCaseViewModelCreator : Function2<Scope, ParametersHolder, DalratixInstructionViewModel> =
    { scope, _ ->
        DalratixInstructionViewModel(scope.get(), scope.get())
    }
