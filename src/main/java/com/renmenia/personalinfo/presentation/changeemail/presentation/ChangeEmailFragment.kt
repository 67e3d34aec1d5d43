/*
 * Lets the user replace their email address. The field starts with the current email passed in the
 * arguments. It is editable and validated unless the stored retail card status is NPNR, in which
 * case it is locked. Tapping the button either shows a notice modal first (when email is the
 * default login recovery method) or goes straight to password confirmation. Confirmation comes
 * from a biometric prompt, whose token goes through authViewModel, or from the confirm-password
 * screen, which answers with a fragment result. A successful result runs ChangeEmailTask, whose
 * outcome arrives through viewModel.state.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.response.LoginRecoveryType
import com.renmenia.commonapi.domain.model.featurecontrol.PersoStatus
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.personalinfo.databinding.ChangeEmailBinding
import com.renmenia.personalinfo.presentation.personalinfo.presentation.PersonalInfoConfirmPasswordFragment
import com.renmenia.theme.model.ThemeModel
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import kotlin.text.Regex
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeEmailFragment : BaseFragment() {
    lateinit var binding: ChangeEmailBinding
    private val userAuthValidator: BiometricLoginManager by inject()
    private val authViewModel: ConfirmPasswordViewModel by viewModel()
    val viewModel: ChangeEmailViewModel by viewModel()
    private val themeModel: ThemeModel by inject()
    val localPreferences: SharedPrefsStore by inject()
    val emailRegex = Regex("^[A-Z0-9a-z._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}$")
    val currentEmail by lazy { arguments?.getString("KEY_CURRENT_EMAIL") }

    /**
     * Lazy, so preferences are read once per fragment instance. The stored text is matched to a
     * PersoStatus constant by exact name; a missing value gives NotApplicable, and text naming no
     * constant makes enumValueOf throw.
     */
    private val retailCardStatus by lazy {
        (localPreferences.read(String::class, "retail_card_status", null) as? String)
            ?.let { enumValueOf<PersoStatus>(it) }
            ?: PersoStatus.NotApplicable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ChangeEmailBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the confirm-password screen records another
        // page view.
        viewModel.trackPageView("PersonalInfo_ChangeEmail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors go to ChangeEmailErrorHandler; the trailing lambda reads the field text when it
        // runs and passes it to MfaNavigator.
        viewModel.state.observe(viewLifecycleOwner) { handleUiState(it, onErrorState = ChangeEmailErrorHandler(this)) { MfaNavigator(this)(binding.emailField.text) } }
        // Receives the outcome of the biometric path, where the prompt token is sent as the
        // password.
        authViewModel.result.observe(viewLifecycleOwner, ChangeEmailStateHandler(this)::invoke)

        setupViews()
    }

    private fun setupViews() {
        binding.setThemeModel(themeModel)
        setupToolbar()
        // With NPNR, no validator or text watcher is attached, so the locked field is never
        // checked.
        if ((retailCardStatus == PersoStatus.NPNR)) {
            binding.card.visibility = View.VISIBLE
            with(binding.emailField) {
                isEnabled = false
                isClickable = false
            }
        } else {
            binding.emailField.addValidator(getString(StringRes.personal_info_invalid_email), EmailValidityCheck(this))
            binding.emailField.editText.addTextChangedListener(EmailTextWatcher(this))
        }
        // Registered during view setup so a result from the confirm-password screen is delivered
        // to onPasswordConfirmResult when this fragment is started again.
        registerPasswordResultListener()
        // Set after the watcher is attached, so in the editable case the watcher also sees the
        // prefilled email.
        binding.emailField.editText.setText(currentEmail ?: "")
        binding.button.setOnClickListener { onChangeEmailClicked(it) }
    }

    private fun onNavigationClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onChangeEmailClicked(view: View) {
        // Email is the login recovery method: show a notice before continuing
        if (CommonApiConfig.defaultRecoveryMethod == LoginRecoveryType.LOGIN_RECOVERY_EMAIL) {
            // Neither modal button submits here directly; continuing depends on OnRetryClick.
            showModal(
                title = getString(StringRes.change_email_modal_title),
                message = getString(StringRes.change_email_modal_message),
                positiveButtonText = getString(StringRes.change_email_modal_title),
                positiveButtonCallback = OnRetryClick(this),
                negativeButtonText = getString(StringRes.change_email_modal_cancel)
            )
        } else {
            requestPasswordConfirmation()
        }
    }

    private fun onPasswordConfirmResult(key: String, result: Bundle) {
        // A missing flag reads as false, so the email is left unchanged.
        if (result.getBoolean("IS_PASSWORD_CONFIRM_SUCCESSFUL")) {
            submitNewEmail()
        }
    }

    fun submitNewEmail() {
        with(binding) {
            val newEmail = emailField.text
            // The email is read once here; edits made while the task runs are not included.
            viewModel.launchWithLiveData({ ChangeEmailTask(viewModel, newEmail).run() }, viewModel.state)
        }
    }

    fun requestPasswordConfirmation() {
        // A null context or disabled biometric login falls through to the run block and opens the
        // password screen.
        context?.takeIf { userAuthValidator.isBiometricLoginEnabled(it) }
            ?.also {
                // Failure codes other than 13 cause no navigation, so the user stays on this
                // screen.
                userAuthValidator.showPrompt(
                    fragment = this,
                    failedAction = { errorCode ->
                        // Error code 13 falls back to the password screen
                        if (errorCode == 13) {
                            PersonalInfoConfirmPasswordFragment.Navigator.navigateToConfirmPassword(findNavController())
                        }
                    },
                    successAction = { secureToken ->
                        showProgress()
                        authViewModel.submitPassword(password = secureToken)
                    },
                    true
                )
            } ?: run {
            PersonalInfoConfirmPasswordFragment.Navigator.navigateToConfirmPassword(findNavController())
        }
    }

    private fun registerPasswordResultListener() {
        parentFragmentManager.setFragmentResultListener(
            "CONFIRM_PASSWORD_REQUEST_KEY",
            this,
            ::onPasswordConfirmResult
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    override fun showError(errorState: UiState.Error) {
        // Every error shows the same dialog; its callback leaves this screen.
        showGenericErrorDialog { findNavController().navigateUp() }
    }
}
