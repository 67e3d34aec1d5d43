/*
 * Koin factory that builds an ImageCaptureViewModel with no dependencies, ignoring both the scope
 * and any passed parameters.
 */
package com.renmenia.verification.di

import com.renmenia.verification.idv.logic.ImageCaptureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val idvStateViewModelCreator : Function2<Scope, ParametersHolder, ImageCaptureViewModel> =
    { _, _ ->
        ImageCaptureViewModel()
    }
