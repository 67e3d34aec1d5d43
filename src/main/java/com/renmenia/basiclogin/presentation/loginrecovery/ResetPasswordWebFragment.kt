/*
 * A web flow screen that loads a password reset URL passed in its arguments. When the flow
 * finishes, it posts a progress update on the shared event bus and then goes to the reset-done
 * destination. The toolbar title is always the reset-password string, and back leaves the flow.
 */
package com.renmenia.basiclogin.presentation.loginrecovery

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.webflow.presentation.WebFlowFragment

internal class ResetPasswordWebFragment : WebFlowFragment() {

    /**
     * The URL is read from the arguments once, on first use. It is null if the key is absent.
     */
    private val recoveryUrl: String? by lazy {
        arguments?.getString("intent_key_login_recovery_url_key")
    }

    override fun onNavigate(value: String?) {
        UiUpdateEvent.UPDATE_VIEW_PROGRESS.run {
            FlowStoreOwner.viewModelProvider
                .get(EventBusCore::class.java)
                .postEvent(UiUpdateEvent::class.java.name, this, 0L)
        }
        // The value given to onNavigate is not passed on, and this navigation has no arguments or
        // options.
        findNavController().navigate(ViewIds.resetPasswordDoneDestination)
    }

    fun onBackPressed() {
        exitFlow()
    }

    override fun getToolbarTitle(): String = getString(
        StringRes.loginRecoveryResetPassword
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This relies on recoveryUrl being read here, after the arguments are attached.
        loadUrl(recoveryUrl)
    }
}
