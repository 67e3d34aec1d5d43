/*
 * Fetches the ThemeModel from Koin on demand, through the component callbacks handed in.
 */
package com.renmenia.managecard.presentation.selectcard

import android.content.ComponentCallbacks
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin

/** Lazy initializer for the theme of [SelectCardFragment] */
class ThemeProvider(private val callbacks: ComponentCallbacks) : () -> ThemeModel {
    override fun invoke(): ThemeModel = callbacks.getKoin().get()
}
