/*
 * Lazy initializer that resolves the ThemeModel from the Koin container reachable through the
 * given Android component.
 */
package com.renmenia.billpay.presentation.payment.dialog

import android.content.ComponentCallbacks
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin

internal class ThemeModelProvider(private val callbacks: ComponentCallbacks) : () -> ThemeModel {

    override fun invoke(): ThemeModel {
        return callbacks.getKoin().get()
    }
}
