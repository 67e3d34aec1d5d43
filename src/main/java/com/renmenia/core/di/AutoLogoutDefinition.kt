/*
 * Builds an AutoLogoutTimer from the SharedPrefsStore held in the resolving Koin scope, ignoring
 * any injected parameters.
 */
package com.renmenia.core.di

import com.renmenia.core.autologout.AutoLogoutTimer
import com.renmenia.core.data.local.SharedPrefsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AutoLogoutDefinition : Function2<Scope, ParametersHolder, AutoLogoutTimer> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AutoLogoutTimer {
        // Resolution fails if no SharedPrefsStore is registered.
        return AutoLogoutTimer(scope.get<SharedPrefsStore>())
    }
}
