/*
 * Runs the change-password screen: three password fields with focus-driven error borders, a
 * submit-enabled LiveData recomputed on each text change, and observers for the change-password
 * and secure-token states. On success, it requests a fresh secure token only when biometrics are
 * available, fingerprint login data is stored and the feature is enabled; otherwise
 * showGenericErrorDialog pops the screen and shows the result modal. The view model's
 * hasPendingSubmit flag is shared state: error code 50023 sets it, which blocks submit and flags
 * the current password, and success clears it.
 */
package com.renmenia.settings.presentation.security.updatepassword

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordResponse
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.settings.databinding.PasswordUpdateBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordUpdateFragment : BaseFeatureEligibilityFragment() {
	lateinit var binding: PasswordUpdateBinding
	val viewModel: PasswordUpdateViewModel by viewModel()
	private val themeModel: ThemeModel by inject()
	/**
	 * Starts false, so submit stays disabled until updateSubmitEnabled finds valid input;
	 * postValue hands the value to the main thread, and if several values are posted quickly, only
	 * the last one is delivered.
	 */
	@JvmField val submitEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
	
	/**
	 * The current-password text is not checked here. For example, if both new texts match the
	 * regex but differ by one character, the equality check still keeps submit disabled.
	 */
	fun updateSubmitEnabled() {
		submitEnabled.postValue(
			!viewModel.hasPendingSubmit &&
			viewModel.passwordRegex.matches(binding.newPasswordEdt.text)
			&& viewModel.passwordRegex.matches(binding.verifyPasswordEdt.text)
			&& binding.verifyPasswordEdt.text == binding.newPasswordEdt.text
		)
	}
	
	/**
	 * On blur, a pending-submit state re-shows the current-password error, and otherwise the
	 * border is reset. On focus, the border is reset only when nothing is pending, so an existing
	 * error stays visible.
	 */
	private fun onCurrentPasswordFocusChanged(view: View, isFocus: Boolean){
		if (!isFocus) {
			when {
				viewModel.hasPendingSubmit -> {
					binding.currentPasswordEdt.setErrorWithBorder(getString(StringRes.current_password_error))	
				}
				
				else -> {
					binding.currentPasswordEdt.updateBorderState(true)
				}
			}
		}
		else {
			when {
				viewModel.hasPendingSubmit -> {
					// none
				}
				
				else -> {
					binding.currentPasswordEdt.run {
						editText.requestFocus()
						updateBorderState(true)
					}
				}
			}
		}
	}
	
	/**
	 * Follows the same pattern as the current-password handler, but is driven by isInvalidPassword
	 * on the new-password text.
	 */
	private fun onNewPasswordFocusChanged(view: View, isFocus: Boolean)
	{
		if (!isFocus) {
			when {
				viewModel.isInvalidPassword(binding.newPasswordEdt.text) -> {
					binding.newPasswordEdt.setErrorWithBorder(getString(StringRes.new_password_error))
				}
				
				else -> {
					binding.newPasswordEdt.updateBorderState(true)
				}
			}
		}
		else {
			when {
				viewModel.isInvalidPassword(binding.newPasswordEdt.text) -> {
					// none
				}
				
				else -> {
					binding.newPasswordEdt.run {
						requestFocus()
						updateBorderState(true)
					}
				}
			}
		}
	}
	
	private fun onVerifyPasswordFocusChanged(view: View, isFocus: Boolean)
	{
		if (!isFocus) {
			// On blur, the verify error appears either for text that fails isInvalidPassword or
			// for text that differs from the new password.
			when {
				viewModel.isInvalidPassword(binding.verifyPasswordEdt.text) ||
				binding.verifyPasswordEdt.text != binding.newPasswordEdt.text -> {
					binding.verifyPasswordEdt.setErrorWithBorder(getString(StringRes.verify_password_error))
				}
				else -> {
					binding.verifyPasswordEdt.updateBorderState(true)
				}
			}
		}
		else {
			// On focus, the error border is kept only when the text is invalid and is also
			// non-blank or different from the new password. For example, an empty verify field
			// beside an empty new-password field always gets its border reset.
			when {
				viewModel.isInvalidPassword(binding.verifyPasswordEdt.text) &&
				(!binding.verifyPasswordEdt.text.isNullOrBlank() ||
				binding.verifyPasswordEdt.text != binding.newPasswordEdt.text) -> {
					// none
				}
				
				else -> {
					binding.verifyPasswordEdt.run {
						editText.requestFocus()
						updateBorderState(true)
					}
				}
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = PasswordUpdateBinding.inflate(inflater, container)
		binding.apply {
			// The lifecycleOwner lets LiveData bound in the layout update as its value changes.
			lifecycleOwner = viewLifecycleOwner
			themeModel = this@PasswordUpdateFragment.themeModel
			fragment = this@PasswordUpdateFragment
		}
		
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar()
		binding.run {
			// Visible password variation without suggestions
			currentPasswordEdt.editText.inputType =
				InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
			newPasswordEdt.editText.inputType =
				InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
			verifyPasswordEdt.editText.inputType =
				InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
			
			currentPasswordEdt.setLengthRule(ResourceIds.password_length_rule)
			newPasswordEdt.setLengthRule(ResourceIds.password_length_rule)
			verifyPasswordEdt.setLengthRule(ResourceIds.password_length_rule)
		}
		// Change-password results go through handleUiState, which routes errors to
		// handleErrorMessageByErrorCode and success to handleSuccessState.
		viewModel.changePasswordState.observe(viewLifecycleOwner, fun(it: UiState<ChangePasswordResponse>) {
			handleUiState(it, onErrorState = ::handleErrorMessageByErrorCode, onSuccess = ::handleSuccessState)
		})

		viewModel.secureTokenState.observe(viewLifecycleOwner, PasswordUpdateStateObserver(this))
		setupFocusListeners()
		setupTextWatchers()
	}
	
	private fun setupFocusListeners() {
		binding.currentPasswordEdt.editText.setOnFocusChangeListener { view, isFocus ->
			onCurrentPasswordFocusChanged(view, isFocus)
		}
		
		binding.newPasswordEdt.editText.setOnFocusChangeListener { view, isFocus ->
			onNewPasswordFocusChanged(view, isFocus)
		}
		
		binding.verifyPasswordEdt.editText.setOnFocusChangeListener { view, isFocus ->
			onVerifyPasswordFocusChanged(view, isFocus)
		}
	}

	private fun setupTextWatchers() {
		binding.currentPasswordEdt.editText.doAfterTextChanged {
			updateSubmitEnabled()
		}

		// Each edit clears the new-password error before submit is recomputed. The
		// current-password watcher only recomputes, so its error stays in place.
		binding.newPasswordEdt.editText.doAfterTextChanged { shared ->
			binding.newPasswordEdt.setErrorWithBorder("")
			updateSubmitEnabled()
		}

		binding.verifyPasswordEdt.editText.doAfterTextChanged { shared ->
			binding.verifyPasswordEdt.setErrorWithBorder("")
			updateSubmitEnabled()
		}
	}
	/**
	 * Pops the screen first, then hosts the result modal on the activity rather than on the
	 * fragment.
	 */
	fun showGenericErrorDialog() {
		popBackStackOrFinish()
		requireActivity().showModalResult(
			style = ModalStyle.ALTERNATE,
			title = getString(StringRes.password_update_result_title),
			buttonText = getString(StringRes.password_update_result_button),
		)
	}

	private fun onBackClicked(view: View) {
		findNavController().popBackStack()
	}

	private fun handleSuccessState(response: ChangePasswordResponse) {
		hideProgress()
		viewModel.apply {
			// The pending flag is cleared first. If biometrics are unavailable or the value stored
			// under finger_print_login_data is blank, the flow ends at the result modal.
			hasPendingSubmit = false
			if (!biometricManager.isBiometricAvailable(requireContext()) ||
				(sharedStorage.read(String::class, "finger_print_login_data", "") as? String)
					.isNullOrBlank()
			) {
				showGenericErrorDialog()
				return
			}
		}
		val feature = FeatureKey.BiometricLogin_PostLogin
		// Both the local feature check and the repository's per-account check must pass before a
		// secure token is requested into secureTokenResult.
		if (isFeatureEnabled(feature) && featureRepository.isEnabled(accountIdentifier, feature)) {
			viewModel.launchWithLiveData({ viewModel.secureTokenCoroutine() }, viewModel.secureTokenResult)
		} else {
			showGenericErrorDialog()
		}
	}

	private fun handleErrorMessageByErrorCode(error: UiState.Error) {
		hideProgress()
		// Code 50023 gets the current-password error and disables submit. Setting hasPendingSubmit
		// keeps later recomputes from enabling submit again.
		if (error.containsErrorCode(50023)) {
			binding.currentPasswordEdt.setErrorWithBorder(getString(StringRes.current_password_error))
			submitEnabled.postValue(false)
			viewModel.apply {
				hasPendingSubmit = true
			}
			return
		}
		// Any other error falls through to the base class's default dialog.
		showGenericErrorDialogDefault()
	}

	private fun setupToolbar() {
		binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
	}
}
