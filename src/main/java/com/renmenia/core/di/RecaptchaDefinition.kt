/*
 * Builds a RecaptchaManager from the Android Context registered with Koin and the scope's
 * SharedPrefsStore; injected parameters are ignored.
 */
package com.renmenia.core.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.recaptcha.RecaptchaManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecaptchaDefinition : Function2<Scope, ParametersHolder, RecaptchaManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecaptchaManager {
        return RecaptchaManager(
            scope.androidContext(),
            scope.get<SharedPrefsStore>(),
        )
    }
}
