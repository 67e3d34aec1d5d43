/*
 * Shows the login screen and connects it to a LoginViewModel created in onCreateView. onCreateView
 * binds the layout and sends every error LiveData from the view model and a FeatureControlManager
 * to one generic alert. It also reads the login source argument, treating a blank value as
 * "intent_extra_login_back". onViewCreated sets up the biometric reset action, a user ID result
 * listener and the starting focus. onResume restores the remembered user name and may start
 * biometric login depending on the source, while onPause and onDestroyView report login attempts
 * and clear state.
 */
package com.aldania.core.features.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.DialogHelper
import com.aldania.core.MainActivity
import com.aldania.networkcorelib.connections.auth.data.RequestTokenRequest
import com.aldania.go2bank.R
import databinding.FragmentLoginBinding
import viewmodel.LoginViewModel
import sm.AmmFeatureFlags
import xm.AppSession
import featurecontrol.FeatureControlManager
import theme.ThemeManager
import security.BiometricUtil
import security.DeviceTokenService

class LoginFragment : BaseFragment() {
    private lateinit var fragmentLoginBinding: FragmentLoginBinding
    private lateinit var navController: NavController
    private lateinit var loginViewModel: LoginViewModel
    private var shouldPromptBiometric: Boolean = false
    private var isLoading: Boolean = true
    private var loginSource = ""

    /**
     * The alert appears only while the fragment has a context, and a null tag becomes an empty
     * string. All four error observers call this method, so every error source shows the same
     * technical-error message.
     */
    private fun showLoginError(fragment: LoginFragment) {
        fragment.context?.let {
            BaseDialogHandle.showAlertDialog(fragment, fragment.tag ?: "",
                fragment.getString(R.string.generic_error_login_title),
                fragment.getString(R.string.generic_technical_error_msg),
                fragment.getString(R.string.ok), 12) { }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model must exist before the binding receives it and before its LiveData are
        // observed; onResume, onPause and onDestroyView also read it.
        loginViewModel = LoginViewModel()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        fragmentLoginBinding = FragmentLoginBinding.inflate(inflater, container, false)
            .also { binding ->
                binding.fragment = this
                binding.themeProvider = ThemeManager.getThemeProvider()
                binding.loginViewModel = loginViewModel
                // Using viewLifecycleOwner stops binding updates when the view is destroyed, even
                // though the fragment itself can outlive its view.
                binding.lifecycleOwner = viewLifecycleOwner

                // Both LiveData share the view model's InputObserver, so changes to the user ID
                // and the token error go through the same handling.
                loginViewModel.promptUserId.observe(viewLifecycleOwner, loginViewModel.InputObserver())
                loginViewModel.promptTokenError.observe(viewLifecycleOwner, loginViewModel.InputObserver())

                loginViewModel.loginError.observe(viewLifecycleOwner) {
                    showLoginError(this)
                }
                loginViewModel.apiError.observe(viewLifecycleOwner) {
                    showLoginError(this)
                }
                loginViewModel.promptGB2BtokenError.observe(viewLifecycleOwner) {
                    showLoginError(this)
                }
                // A new FeatureControlManager is built for each view, and only its featureError is
                // observed, tied to the view lifecycle.
                FeatureControlManager(this.requireContext(), null).apply {
                    featureError.observe(viewLifecycleOwner) {
                        showLoginError(this@LoginFragment)
                    }
                }

                // In username mode the user ID field's hint and top label both use the username
                // text.
                if (loginViewModel.loginWithUsername) {
                    val loginWithUsernameText = this.getString(R.string.login_userid_username)
                    binding.userId.apply {
                        hint = loginWithUsernameText
                        topLabelText = loginWithUsernameText
                    }
                }

                // A missing key, or the empty string written back by onDestroyView, yields "" and
                // becomes "intent_extra_login_back", so a recreated view counts as a back
                // navigation in onResume's biometric check.
                loginSource = this.arguments?.getString("intent_extra_login_source") ?: ""
                if (loginSource.isBlank()) {
                    loginSource = "intent_extra_login_back"
                }

                // On a timeout all open dialogs are dismissed, and the auto-logout notice appears
                // only when both feature flags are on.
                if (loginSource == "intent_extra_login_source_time_out") {
                    DialogHelper.dismissAll(this.parentFragmentManager)
                    if (AmmFeatureFlags.isInAppSdkOn && AmmFeatureFlags.isInAppAutoLogoutOn) {
                        this.showDialog("error_dialog", "", this.getString(R.string.settings_auto_logout),
                            dialogType = 20, onPositiveClick = { })
                    }
                }
            }
        return fragmentLoginBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loginViewModel.loginAttempts?.report(null)
        // Clearing the token error and the source argument stops a recreated view from repeating
        // the timeout handling or showing a stale error.
        loginViewModel.promptTokenError.postValue("")
        this.arguments?.putString("intent_extra_login_source", "")
    }

    override fun onPause() {
        super.onPause()
        if (activity is MainActivity){
            // Attempts are reported here only when the host activity's lifecycle state is STARTED
            // at this point, not when it is RESUMED.
            if ((activity as MainActivity).lifecycle.currentState == Lifecycle.State.STARTED) {
                loginViewModel.loginAttempts?.report(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.trackEvent(AnalyticsEvent(Report.Name.PageNames.Login))
        loginViewModel.isRembmerUserName.postValue(AppSession.rememberUserName)
        val rememberedUserName = AppSession.rememberedUserName
        // The remembered name fills the user ID field only when remembering is on, the name is not
        // blank, and skipRememberedUserName is false.
        if (AppSession.rememberUserName && !rememberedUserName.isBlank() && !loginViewModel.skipRememberedUserName) {
            loginViewModel.promptUserId.value = rememberedUserName
        }
        loginViewModel.promptTokenError.postValue("")

        val biometricUtil = BiometricUtil.getInstance()
        val hasBiometric = biometricUtil.hasBioMetricDevice(requireActivity())

        // The right icon on the user ID field opens the biometric reset dialog from onViewCreated,
        // so it is shown only when BiometricUtil reports biometric hardware.
        if (hasBiometric) {
            fragmentLoginBinding.userId.setRightIconVisible(true)
            // Biometric login is offered automatically only for these entry points
            val shouldPromptBio = loginSource.equals("intent_extra_login_cold_start")
                || loginSource.equals("intent_extra_login_back")
                || loginSource.equals("intent_extra_login_source_logout_button")
            // A timeout source, for example, never starts biometric login automatically, even when
            // isBiometricEnabled is true.
            if (shouldPromptBio && loginViewModel.isBiometricEnabled) {
                launchBiometricLogin()
            }
        } else {
            fragmentLoginBinding.userId.setRightIconVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = NavHostFragment.findNavController(this)

        fragmentLoginBinding.userId.setRightClickListener(View.OnClickListener {
            BaseDialogHandle.confirm(
                getString(R.string.biometric_login_reset_title),
                getString(R.string.biometric_login_reset_hint),
                getString(R.string.cancel),
                getString(R.string.biometric_login_reset_action),
                { dialog, _ ->
                    dialog.dismiss()
                },
                { dialog, _ ->
                    dialog.dismiss()
                    run {
                        // The stored fingerprint local key is cleared to null before biometric
                        // login is launched again.
                        AppSession.setCurrentFIngerprintLocalKey(requireContext(), null)
                        launchBiometricLogin()
                    }
                }
            )
        })

        // Another fragment can post a user ID under "intent_key_user_id"; a missing value posts an
        // empty string to the field.
        parentFragmentManager.setFragmentResultListener("intent_key_user_id", viewLifecycleOwner) { _, bundle ->
            val id = bundle.getString("intent_key_user_id", "")
            loginViewModel.promptUserId.postValue(id)
        }
        // With a remembered user name the password field gets the focus
        if (AppSession.rememberUserName && AppSession.rememberedUserName.isNotEmpty()) {
            fragmentLoginBinding.pwd.originEditText.requestFocus()
            showSoftKeyboard(fragmentLoginBinding.pwd.originEditText)
        } else {
            fragmentLoginBinding.userId.originEditText.requestFocus()
            showSoftKeyboard(fragmentLoginBinding.userId.originEditText)
        }
        // The cast requires MainActivity as the host. On a cold start this marks the login state
        // ready and resets the check count to zero.
        val mainActivity = (requireActivity() as MainActivity)
        if (mainActivity.isColdStart) {
            mainActivity.isLoginStateReady = true
            mainActivity.loginStateCheckCount = 0
        }
    }

    override fun isHomeEnabled(): Boolean { return false; }

    fun launchBiometricLogin() {
        val biometricUtil = BiometricUtil.getInstance()
        // onFailure shows a toast only when its Boolean is true. After a successful authentication
        // a loading dialog appears and a device token is requested for the BIOMETRIC_LOGIN event
        // type.
        biometricUtil.launchBioLogin(this, false,
            onFailure = {
                if (it) {
                    Toast.makeText(activity, R.string.bio_auth_failed, Toast.LENGTH_LONG).show()
                }
            }
        ) { secureToken ->
            this.showLoadingDialog(R.string.logging_in)
            isLoading = true
            DeviceTokenService.requestToken(
                RequestTokenRequest.Companion.EventType.BIOMETRIC_LOGIN.eventtype, {

                },
                {
                })
        }
    }
}
