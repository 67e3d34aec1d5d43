package com.aldania.theme.ui.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.ContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import startup.ApplicationCallbacks
import startup.BaseContentProvider
import theme.ThemeManager
import theme.ThemeProvider

open class ThemesApplicationProvider : BaseContentProvider() {
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO)

    final override fun onCreate(): Boolean {
        // The callback captures this provider so the startup job gets both the provider and the
        // application.
        val onApplication = object : (Application) -> Unit {
            override fun invoke(app: Application) {
                scope.launch { loadThemes(app) }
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

    /**
     * Reads the theme file into ThemeManager (once) and shows the theme selected before, falling
     * back to the file's first theme; the LiveData carries the themes read.
     */
    fun loadThemes(context: Context): LiveData<List<ThemeProvider>> {
        val themes = ThemeManager.loadedThemes().takeIf { it.isNotEmpty() }
            ?: ThemeManager.loadThemes(context).also { ThemeManager.setThemes(it) }
        ThemeManager.selectTheme(ThemeManager.currentTheme.value?.id)
        return MutableLiveData(themes)
    }

    companion object {
        /** False until the themes are loaded, then true. */
        @JvmStatic
        fun getReadyState(context: Context) = MutableLiveData<Boolean>().apply {
            value = false
            CoroutineScope(Dispatchers.IO).launch {
                ThemesApplicationProvider().loadThemes(context.applicationContext)
                postValue(true)
            }
        }
    }
}
