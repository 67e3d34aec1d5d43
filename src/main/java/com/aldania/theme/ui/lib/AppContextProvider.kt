/*
 * Hands the Application to ContextProvider when this content provider starts, if its context is
 * one.
 */
package com.aldania.theme.ui.lib

import android.app.Application
import common.ContextProvider
import startup.BaseContentProvider

class AppContextProvider : BaseContentProvider() {
    override fun onCreate(): Boolean {
        context.let {
            if (it is Application) ContextProvider.initialize(it)
        }
        return true
    }
}
