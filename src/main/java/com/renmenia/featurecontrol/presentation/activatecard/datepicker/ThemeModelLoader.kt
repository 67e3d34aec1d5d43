/*
 * Resolves a ThemeModel through Koin from the given ComponentCallbacks each time it is invoked; it
 * serves as a lazy initializer.
 */
package com.renmenia.featurecontrol.presentation.activatecard.datepicker

import android.content.ComponentCallbacks
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get

internal class ThemeModelLoader(
    private val callbacks: ComponentCallbacks
) : () -> ThemeModel {
    override operator fun invoke(): ThemeModel = callbacks.get()
}
