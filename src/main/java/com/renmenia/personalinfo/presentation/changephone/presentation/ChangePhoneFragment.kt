/*
 * Reuses the inherited update-phone screen to change the phone number, with identity confirmation
 * required before submission. Tapping confirm does one of two things. It may show a biometric
 * prompt whose token is checked by ConfirmPasswordViewModel. Otherwise it opens a password screen
 * whose outcome returns through a fragment result listener. Both success paths call
 * submitPhoneNumber. The overridden screen hooks then show a success or error modal, each popping
 * back past the change-phone destination, or open the verification screen with the new number.
 */
package com.renmenia.personalinfo.presentation.changephone.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.extentions.stripNonDigits
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.personalinfo.presentation.personalinfo.presentation.PersonalInfoConfirmPasswordFragment
import com.renmenia.personalinfo.presentation.updatephonenumber.UpdatePhoneNumberFragment
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePhoneFragment : UpdatePhoneNumberFragment() {

    private val validator: BiometricLoginManager by inject()

    private val viewModel: ConfirmPasswordViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        updatePhoneViewModel.trackPageView("PersonalInfo_ChangePhone")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer stops with the view; hideProgress runs for
        // every state, including those the else branch ignores.
        viewModel.result.observe(viewLifecycleOwner) { it ->
            hideProgress()
            when (it) {
                is UiState.SuccessState -> {
                    hideProgress()
                    // A confirmed biometric token leads to the same submission as a confirmed
                    // password result.
                    submitPhoneNumber()
                }
                is UiState.ErrorState -> {
                    showGenericErrorDialog()
                }
                else -> {}
            }
        }
        binding.toolbar.setTitle(getString(StringRes.changePhoneTitle))
        binding.confirmButton.text = getString(StringRes.changePhoneTitle)
        binding.cancelButton.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        // Prefills the input with currentPhone, so the user edits the existing number rather than
        // typing from empty.
        binding.phoneInput.editText.setText(currentPhone)

        setupListeners()
    }

    /**
     * A request for a new verification is handled here like a failure: error modal, then back out
     * of the flow.
     */
    override fun showNewVerifyScreen() {
        showErrorDialog()
    }

    override fun showSuccessScreen() {
        hideProgress()
        requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = getString(StringRes.changePhoneSuccessTitle),
            buttonText = getString(StringRes.successButtonText),
            pageViewEventName = "PersonalInfo_ChangePhoneSuccess"
        ) {
            findNavController().popBackStack(
                ViewIds.changePhoneDestination,
                true
            )
        }
    }

    override fun showFailureScreen() {
        showErrorDialog()
    }

    /**
     * The new number is sent digits only. mfa_title carries the string resource id rather than
     * resolved text.
     */
    override fun show2faScreen() {
        findNavController().navigate(
            ViewIds.changePhoneVerifyDestination,
            bundleOf(
                "mfa_title" to StringRes.changePhoneVerifyTitle,
                "mfa_type" to "1",
                "mfa_event_type" to FlowType.PROFILE_UPDATE.key,
                "mfa_new_phone" to binding.phoneInput.text.stripNonDigits()
            )
        )
    }

    private fun showErrorDialog() {
        hideProgress()
        requireActivity().showModalResult(
            title = getString(StringRes.changePhoneErrorTitle),
            message = getString(StringRes.changePhoneErrorDescription)
        ) {
            findNavController().popBackStack(
                ViewIds.changePhoneDestination,
                true
            )
        }
    }

    private fun setupListeners() {
        // Registered on each onViewCreated with this fragment as lifecycle owner; a later
        // registration for the same key replaces the earlier one.
        registerPasswordResult()

        binding.confirmButton.setOnClickListener { onEditClick(it) }
    }

    private fun onEditClick(view: View) {
        val context = context
        // Biometrics are used only when a context is attached and biometric login is enabled;
        // every other case goes to the password screen.
        if (context != null && validator.isBiometricLoginEnabled(context)) {
            validator.showPrompt(
                fragment = this,
                failedAction = { errorCode ->
                    // 13: the prompt was dismissed with its negative button
                    if (errorCode == 13) {
                        // Any other error code leaves the user on this screen without navigating.
                        PersonalInfoConfirmPasswordFragment.Navigator.navigateToConfirmPassword(
                            findNavController()
                        )
                    }
                },
                successAction = { secureToken ->
                    showProgress()
                    viewModel.submitPassword(
                        password = secureToken
                    )
                },
                fromLogin = true,
            )
        } else {
            PersonalInfoConfirmPasswordFragment.Navigator.navigateToConfirmPassword(
                findNavController()
            )
        }
    }

    private fun registerPasswordResult() {
        parentFragmentManager.setFragmentResultListener(
            "CONFIRM_PASSWORD_REQUEST_KEY",
            this
        ) { requestKey, bundle ->
            onPasswordConfirmResult(requestKey, bundle)
        }
    }

    /**
     * requestKey is unused. A missing flag reads as false from getBoolean, and a false result does
     * nothing, leaving the form as it was.
     */
    private fun onPasswordConfirmResult(requestKey: String, bundle: Bundle) {
        val isPasswordConfirmSuccessful = bundle.getBoolean(
            "IS_PASSWORD_CONFIRM_SUCCESSFUL"
        )
        if (isPasswordConfirmSuccessful) {
            submitPhoneNumber()
        }
    }
}
