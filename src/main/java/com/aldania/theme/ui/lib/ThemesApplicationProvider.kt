package com.aldania.theme.ui.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.y_2
import common.ContextProvider
import kotlinx.coroutines.g_2
import kotlinx.coroutines.q0_2
import startup.ApplicationCallbacks
import startup.BaseContentProvider
import startup.ReadyStateJob

open class ThemesApplicationProvider : BaseContentProvider() {
    @JvmField
    val scope = g_2.b(q0_2.c)

    final override fun onCreate(): Boolean {
        // The callback captures this provider so the startup job gets both the provider and the
        // application.
        val onApplication = object : (Application) -> Unit {
            override fun invoke(app: Application) {
                g_2.q(scope, null, ApplicationStartupJob(this@ThemesApplicationProvider, app, null), 3)
            }
        }
        // Runs at once if the application is already known, otherwise queued until it is
        val application = ContextProvider.application
        if (application != null) {
            onApplication(application)
        } else {
            ApplicationCallbacks.pending.add(onApplication)
        }
        return true
    }

    companion object {
        @JvmStatic
        fun getReadyState(context: Context) = y_2<Boolean>().apply {
            k(false)
            g_2.q(g_2.b(q0_2.c), null, ReadyStateJob(context, this, null), 3)
        }
    }
}
