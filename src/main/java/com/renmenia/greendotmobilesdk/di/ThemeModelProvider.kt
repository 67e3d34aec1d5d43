package com.renmenia.greendotmobilesdk.di

import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.theme.model.ThemeModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The SDK's theme: the one the theme load (ThemeLoadCoroutine) stored under KEY_GLOBAL_STYLE; before
 * any theme is stored, an empty theme, whose unset values leave each caller to its own fallback.
 */
internal object ThemeModelProvider : Function2<Scope, ParametersHolder, ThemeModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeModel =
        scope.get<SharedPrefsStore>().read(ThemeModel::class, "KEY_GLOBAL_STYLE", null) as? ThemeModel
            ?: ThemeModel()
}
