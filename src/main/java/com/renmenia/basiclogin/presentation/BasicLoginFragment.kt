/*
 * onCreateView inflates the binding and gives it the theme and this fragment; onViewCreated fills
 * and wires the fields and subscribes to the view model's log-in and error events, and a
 * successful log-in reaches onLoggedIn, which stores the outcome and picks the next screen. Every
 * view access needs onCreateView to have run first.
 */
package com.renmenia.basiclogin.presentation

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.renmenia.basiclogin.databinding.FragmentBasicLoginBinding
import com.renmenia.basiclogin.domain.models.UserAuthState
import com.renmenia.basiclogin.utils.fetchBlackbox
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.presentation.UiState
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.GDSdkStartRoute
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The SDK's log-in page: user name and password (the saved user name filled in), remember me, and
 * the log-in button, enabled while the credentials are valid. The log-in goes through
 * [LoginSubmitAction]; an authenticated user goes on to the SDK's start, a user who still needs a
 * 2FA code to the MFA choice.
 */
class BasicLoginFragment : BaseFragment() {
    private val themeModel: ThemeModel by inject()
    private val viewModel: BasicLoginViewModel by viewModel()
    /**
     * Set only in onCreateView; getBinding, getUserName and the other view reads throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var binding: FragmentBasicLoginBinding

    /** Whether the log-in button is enabled, bound by the layout. */
    val loginEnabled = MutableLiveData(false)

    fun getBinding(): FragmentBasicLoginBinding = binding

    /**
     * Trimmed, so stray spaces don't reach validation, the saved name or the MFA arguments.
     */
    fun getUserName(): String = binding.firstField.text.trim()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBasicLoginBinding.inflate(inflater, container)
        binding.setTheme(themeModel)
        binding.setLoginFragment(this)
        // Needed for the layout to observe LiveData such as loginEnabled.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstField.editText.setText(viewModel.getSavedUsername())
        // read returns an untyped value, so anything missing or not a Boolean falls back to true
        // and the box starts checked.
        binding.checkBox.isChecked =
            (viewModel.sharedStorage.read(Boolean::class, "is_remember_me_checked", true) as? Boolean) ?: true
        // One watcher serves both fields, so an edit in either re-checks the user name and
        // password together.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                loginEnabled.value = viewModel.isCredentialsValid(getUserName(), binding.secondField.text)
            }
        }
        binding.firstField.editText.addTextChangedListener(watcher)
        binding.secondField.editText.addTextChangedListener(watcher)
        // The saved name was set before the watchers were added, so this call gives the button its
        // first state.
        loginEnabled.value = viewModel.isCredentialsValid(getUserName(), binding.secondField.text)

        // The success payload is cast to UserAuthState; a payload of another type throws
        // ClassCastException.
        viewModel.loginStateEvents.observe(viewLifecycleOwner) { state ->
            handleUiState(state) { authState -> onLoggedIn(authState as UserAuthState) }
        }
        viewModel.errorMessageEvents.observe(viewLifecycleOwner) { state -> handleUiState(state) {} }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, BackPressCallback(this))
    }

    /** Logs in with the credentials typed in, after the reCAPTCHA check the event type asks for. */
    fun loginWithRecaptcha(type: RecaptchaEventType, userName: String, password: String, loginToken: String) {
        // rememberMe is read from the box at submit time; deviceName joins maker and model, for
        // example acme and X1 give "acme X1", and an empty loginToken is sent as null.
        val request = LoginTokenRequest(
            username = userName,
            password = password,
            rememberMe = binding.checkBox.isChecked,
            deviceName = "${Build.MANUFACTURER} ${Build.MODEL}",
            blackbox = requireContext().fetchBlackbox(),
            loginToken = loginToken.ifEmpty { null }
        )
        LoginSubmitAction(viewModel, type, request).invoke(userName)
    }

    private fun onLoggedIn(state: UserAuthState) {
        hideProgress()
        viewModel.userAuthState = state
        // The user name is saved only when the box is checked; unchecking does not remove one
        // saved before.
        if (binding.checkBox.isChecked) viewModel.sharedStorage.write("username", getUserName())
        // UserAuthenticated reports the attempts and leaves for the SDK start, MFAEmail goes
        // straight to to_mfa with mfa_type "2", and every other state opens to_mfa_select.
        when (state) {
            UserAuthState.UserAuthenticated -> {
                viewModel.reportLoginAttempts()
                ArouterNavigator.navigate(null, ArouterNavigator.build(GDSdkStartRoute()))
            }
            UserAuthState.MFAEmail -> findNavController().navigate(
                ViewIds.to_mfa,
                bundleOf("mfa_type" to "2", "mfa_event_type" to FlowType.LOGIN.key, "user_id_login" to getUserName())
            )
            else -> findNavController().navigate(ViewIds.to_mfa_select, bundleOf("user_id_login" to getUserName()))
        }
    }

    /** A refused log-in shows the gateway's reason (a wrong password, a locked account). */
    override fun showError(errorState: UiState.Error) {
        // Only the first message of an ApiException is used; any other error, or an empty list,
        // gives null and the generic text.
        val reason = (errorState.error as? ApiException)?.errors?.firstOrNull()?.message
        showModal(
            title = getString(StringRes.gd_sdk_login_failed_title),
            message = reason ?: getString(StringRes.gd_sdk_login_failed_message)
        )
    }

    fun onBackClicked() = confirmAppClose()

    /** Leaving the log-in page closes the SDK, after the user confirms it. */
    fun confirmAppClose() {
        // Only the positive button has a callback, which finishes the activity.
        showModal(
            title = getString(StringRes.exitDialogTitle),
            message = getString(StringRes.exitDialogDescription),
            positiveButtonText = getString(StringRes.exitDialogButton),
            positiveButtonCallback = { requireActivity().finish() },
            negativeButtonText = getString(StringRes.cancel)
        )
    }
}
