/*
 * Bottom sheet profile menu offering exit, personal info and logout actions, themed from the
 * injected ThemeModel. The view is inflated in onCreateView and listeners are bound in
 * onViewCreated, so binding is set before any click can arrive. Each action records an analytics
 * event under the Profile category, dismisses the sheet and then calls the matching callback if
 * the host set one. The logout row is shown only when the stored auth response is BEHAVIOR_LOGOUT.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.response.AuthBehavior
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.databinding.ThemedCardBinding
import com.renmenia.theme.model.ThemeModel

import org.koin.android.ext.android.inject

class ProfileMenuDialog : BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws an uninitialized property exception.
     */
    private lateinit var binding: ThemedCardBinding
    private val themeModel: ThemeModel by inject()
    private val analytics: AnalyticsTracker by inject()
    /**
     * Optional host callbacks, each invoked with Unit after dismiss; when null, the click only
     * tracks and dismisses.
     */
    var onPersonalInfoClick: ((Unit) -> Unit)? = null
    var onLogoutClick: ((Unit) -> Unit)? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom bottom sheet theme in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ThemedCardBinding.inflate(inflater, container)
        binding.setTheme(themeModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        binding.label.setAccessibilityHeading()

        val authResponse = CommonApiConfig.authResponse
        // Any auth behavior other than BEHAVIOR_LOGOUT, including null, hides the logout row.
        when (authResponse) {
            AuthBehavior.BEHAVIOR_LOGOUT -> binding.rowContainer.visibility = View.VISIBLE
            else -> binding.rowContainer.visibility = View.GONE
        }

    }

    private fun bindClickListeners() {
        // startIcon exits, footer opens personal info and rowContainer logs out.
        binding.startIcon.setOnClickListener { onExitClicked(it) }
        binding.footer.setOnClickListener { onPersonalInfoClicked(it) }
        binding.rowContainer.setOnClickListener { onLogoutClicked(it) }
    }

    /**
     * Every action is tracked under the same Profile category, with the action name as the only
     * difference.
     */
    private fun trackAction(action: String) {
        analytics.trackEvent("Profile", action)
    }

    fun onExitClicked(view: View) {
        trackAction("Exit")
        dismiss()
    }

    fun onPersonalInfoClicked(view: View) {
        trackAction("personal_info")
        dismiss()

        // The callback runs after dismiss is requested, so the host acts while the sheet is
        // closing.
        onPersonalInfoClick?.invoke(Unit)
    }

    fun onLogoutClicked(view: View) {
        trackAction("logout")
        dismiss()

        // Same order as personal info: track, dismiss, then notify the host.
        onLogoutClick?.invoke(Unit)
    }
}
