/*
 * Supplies Koin with a definition lambda that builds an ActivateCardValidators with no
 * dependencies, ignoring both scope and parameters.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardValidators

internal val ActivateCardStateViewModelFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ActivateCardValidators =
    { _, _ -> ActivateCardValidators() }
