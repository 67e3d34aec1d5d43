package com.renmenia.basiclogin

import android.content.ComponentName
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import backend.BrandingEndpoints
import com.google.gson.Gson
import com.renmenia.basiclogin.databinding.FragmentBasicLoginBinding
import com.renmenia.basiclogin.databinding.FragmentLoginMFASelectBinding
import com.renmenia.basiclogin.databinding.GdSdkLoginRecoveryMenuDialogBinding
import com.renmenia.basiclogin.presentation.BasicLoginActivity
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK's log-in pages inflate through the module's binder mapper (the data-binding runtime finds
 * it by name) and bind the views their pages use, under the theme BasicLoginActivity runs with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginPagesBindingTest {
    // The SDK's theme as the backend stand-in serves it; the SDK's views read it through Koin.
    private val theme = Gson().fromJson(BrandingEndpoints().theme, ThemeModel::class.java)

    @Before
    fun start() {
        startKoin { modules(module { single { theme } }) }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun logInMfaChoiceAndRecoveryPagesInflateAndBindTheirViews() {
        val app = RuntimeEnvironment.getApplication()
        // The theme the manifest gives BasicLoginActivity (its cards need a Material Components theme).
        val activityTheme = app.packageManager
            .getActivityInfo(ComponentName(app, BasicLoginActivity::class.java), 0).themeResource
        val context = ContextThemeWrapper(app, activityTheme)
        val inflater = LayoutInflater.from(context)

        val login = FragmentBasicLoginBinding.inflate(inflater, null)
        assertNotNull(login.firstField)
        assertNotNull(login.secondField)
        assertNotNull(login.borderlessButton)

        val mfa = FragmentLoginMFASelectBinding.inflate(inflater, null, false)
        assertEquals(ViewIds.radio_group, mfa.radioGroup.id)
        assertNotNull(mfa.cancelButton)
        mfa.setTheme(theme)
        mfa.executePendingBindings()
        assertFalse(mfa.hasPendingBindings())

        val recovery = GdSdkLoginRecoveryMenuDialogBinding.inflate(inflater, null, false)
        assertNotNull(recovery.titleText)
        assertNotNull(recovery.firstLayout)
        assertNotNull(recovery.secondLayout)
        recovery.setTheme(theme)
        recovery.executePendingBindings()
        assertFalse(recovery.hasPendingBindings())
    }
}
