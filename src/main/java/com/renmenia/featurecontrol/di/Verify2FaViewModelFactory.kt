/*
 * Builds a Verify2FACodeViewModel from the send-code, verify-code and contact verification use
 * cases plus the shared preferences store.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.domain.usecase.ContactVerificationUseCase
import com.renmenia.featurecontrol.domain.usecase.SendCodeUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyCodeUseCase
import com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeViewModel

/**
 * Arguments are positional, so this order must match the Verify2FACodeViewModel constructor, and
 * any missing definition makes scope.get throw.
 */
internal val Verify2FaViewModelFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Verify2FACodeViewModel =
    { scope, _ ->
        Verify2FACodeViewModel(
            scope.get<SendCodeUseCase>(),
            scope.get<VerifyCodeUseCase>(),
            scope.get<ContactVerificationUseCase>(),
            scope.get<SharedPrefsStore>()
        )
    }
