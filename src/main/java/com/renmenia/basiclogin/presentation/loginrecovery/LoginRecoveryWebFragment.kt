/*
 * A web flow screen for username or password recovery, chosen by the
 * "login_recovery_forgot_flow_type" argument. When the view is created, it runs a reCAPTCHA check
 * whose event type and name match that argument. The same argument picks the toolbar title. When
 * the web flow finishes, it posts a progress update on the shared event bus and then moves to the
 * next recovery destination with the user id. Back presses and errors leave the flow.
 */
package com.renmenia.basiclogin.presentation.loginrecovery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.webflow.presentation.WebFlowFragment

internal class LoginRecoveryWebFragment : WebFlowFragment() {

    override fun onNavigate(userId: String?) {
        val event = UiUpdateEvent.UPDATE_VIEW_PROGRESS
        // The event is posted on the EventBusCore from FlowStoreOwner before navigating, so
        // listeners see the progress update first.
        FlowStoreOwner.viewModelProvider
            .get(EventBusCore::class.java)
            .postEvent(UiUpdateEvent::class.java.name, event, 0L)
        // popUpTo on the target itself, inclusive, removes any copy of it already on the back
        // stack, so only one stays. userId may be null and is passed as given.
        findNavController().navigate(
            ViewIds.loginRecoveryNextDestination, bundleOf(
                "login_recovery_user_id_key" to userId,
            ), NavOptions.Builder()
                .setPopUpTo(ViewIds.loginRecoveryNextDestination, true)
                .build()
        )
    }

    fun onBackPressed() {
        exitFlow()
    }

    /**
     * Every error state is handled the same way: the generic error, then the flow is left.
     */
    fun handleErrorState(errorState: UiState.ErrorState) {
        // The errorState argument is not read.
        showGenericErrorDialog {
            exitFlow()
        }
    }

    /**
     * The title is the reset-password string only when the argument equals
     * LOGIN_RECOVERY_PASSWORD.data. Any other value, null included, is formatted into the
     * forgot-flow title.
     */
    override fun getToolbarTitle(): String = if (arguments?.getString("login_recovery_forgot_flow_type") ==
        LoginRecoveryType.LOGIN_RECOVERY_PASSWORD.data
    ) {
        getString(StringRes.loginRecoveryResetPassword)
    } else {
        getString(
            StringRes.loginRecoveryForgotFlowTitle,
            arguments?.getString("login_recovery_forgot_flow_type")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument counts as not-password, so the username event and the
        // "forgotusername" name are used.
        val isFlowForPassword =
            LoginRecoveryType.LOGIN_RECOVERY_PASSWORD.data == arguments?.getString("login_recovery_forgot_flow_type")
        val recaptchaEvent =
            if (isFlowForPassword) RecaptchaEventType.RECOVERY_RESET_PASSWORD.eventType else RecaptchaEventType.RECOVERY_USERNAME.eventType
        verifyRecaptcha(
            recaptchaEvent,
            if (isFlowForPassword) "forgotpassword" else "forgotusername"
        )
    }
}
