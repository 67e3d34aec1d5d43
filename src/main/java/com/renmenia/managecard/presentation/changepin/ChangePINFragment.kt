/*
 * Collects a new PIN and its confirmation in two form fields, checks length, weakness and match as
 * the user types or leaves a field, and enables submit only when all checks pass. Submitting first
 * confirms identity: a biometric prompt when it is enabled, otherwise navigation to a password
 * confirmation destination, whose fragment result or the ConfirmPasswordViewModel result then
 * calls submitNewPin. ChangePinViewModel state is observed and routed through handleUiState,
 * either to an error dialog with analytics or to ChangePinSuccessHandler. Navigation arguments are
 * read lazily, so requireArguments must succeed the first time any of them is used.
 */
package com.renmenia.managecard.presentation.changepin

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.isSequential
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.databinding.CardFormBaseBinding
import com.renmenia.managecard.domain.model.ChangePINModel
import com.renmenia.managecard.domain.model.PINOperation
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.managecard.event.AtmPINEvent
import com.renmenia.theme.model.ThemeModel
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel
import com.renmenia.userauthvalidation.utils.BiometricLoginManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePINFragment : BaseFragment() {
    internal val changePinViewModel: ChangePinViewModel by viewModel()
    private val userAuthValidator by inject<BiometricLoginManager>()
    internal val userAuthViewModel: ConfirmPasswordViewModel by viewModel()

    private val themeModel: ThemeModel by inject()
    /**
     * Supplies the title and label string resources and the pinOperation that picks the analytics
     * page names.
     */
    internal val changePinModel: ChangePINModel by lazy { ChangePINFragmentArgs.fromBundle(requireArguments()).changePINModel }
    private val selectCardModel: SelectCardModel by lazy { ChangePINFragmentArgs.fromBundle(requireArguments()).selectedCard }
    internal val pinArgument by lazy { ChangePINFragmentArgs.fromBundle(requireArguments()).isShowCardInfo }
    /**
     * Shared by the typing triggers, validateNewPin and updateSubmitButton, so changing it changes
     * every length rule at once.
     */
    private val pinLength = 4

    /**
     * Assigned in onCreateView; any listener or observer that touches it before then would throw.
     */
    private lateinit var binding: CardFormBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardFormBaseBinding.inflate(inflater, container)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideProgress()
        binding.setModel(themeModel)
        setupToolbar()
        binding.header.text= getString(changePinModel.title)
        // Runs after setupToolbar has set the title. Posting defers the focus request until the
        // queued UI work has run, and nothing happens when no screen reader is on.
        scheduleToolbarRefresh()
        bindListeners()
        observeConfirmPassword()
    }

    override fun onResume() {
        super.onResume()
        if (changePinModel.pinOperation == PINOperation.SETUP) {
            changePinViewModel.trackPageView("ManageCard_SetPIN")
        } else {
            changePinViewModel.trackPageView("ManageCard_ChangePIN")
        }
    }
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.toolbar.title = getString(changePinModel.label)
    }

    private fun scheduleToolbarRefresh() {
        val screenReaderEnabled = AndroidUtils.isScreenReaderEnabled(requireContext())
        if (screenReaderEnabled) {
            binding.toolbar.post { refreshToolbar() }
        }
    }

    private fun refreshToolbar() {
        binding.toolbar.setAccessibilityFocus()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }


    private fun bindListeners() {
        binding.login.setOnClickListener { it -> onSubmitClick(it) }

        // Losing focus in either field re-runs validation, so a partly typed PIN gets its
        // too-short error once the user moves on.
        binding.editPassword.focusChangeListener = { hasFocus ->
            if (!hasFocus) validateNewPin()
        }

        binding.editEmail.focusChangeListener = { hasFocus ->
            if (!hasFocus) validateNewPin()
        }

        binding.editPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // While typing, validation runs only at exactly pinLength characters, so shorter
                // input shows no error yet, but the submit button is re-evaluated on every change.
                if (s?.length == pinLength) {
                    validateNewPin()
                }
                updateSubmitButton()
            }
        })

        binding.editEmail.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == pinLength) {
                    validateNewPin()
                }
                updateSubmitButton()
            }
        })
        // Observed with the view lifecycle, so results after the view is destroyed are not
        // delivered to this view.
        changePinViewModel.state.observe(viewLifecycleOwner) {
            handleUiState(it, onErrorState = ::showErrorState, onSuccess = ChangePinSuccessHandler(this))
        }
        binding.editPassword.setEditTextTipsMessage(getString(StringRes.pinTipsMessage))
        binding.editEmail.setEditTextTipsMessage(getString(StringRes.pinTipsMessage))
    }

    private fun validateNewPin() {
        val new = binding.editPassword.editText.text?.toString() ?: ""
        val confirm = binding.editEmail.editText.text?.toString() ?: ""

        // The first matching branch wins, so problems with the new PIN are reported before any
        // with the confirmation. Example: new "1111" and confirm "12" shows the weak-PIN error,
        // not too-short. An empty confirmation skips both confirmation checks, so a valid new PIN
        // with nothing confirmed hides the error layout.
        when {
            new.length < pinLength -> {
                binding.formLayout.visibility = View.VISIBLE
                binding.message.setText(StringRes.pinTooShortError)
            }

            isWeakPin(new) -> {
                binding.formLayout.visibility = View.VISIBLE
                binding.message.setText(StringRes.weakPinError)
            }

            confirm.isNotEmpty() && confirm.length < pinLength -> {
                binding.formLayout.visibility = View.VISIBLE
                binding.message.setText(StringRes.pinTooShortError)
            }

            confirm.isNotEmpty() && confirm != new -> {
                binding.formLayout.visibility = View.VISIBLE
                binding.message.setText(StringRes.pinMismatchError)
            }

            else -> {
                binding.formLayout.visibility = View.GONE
            }
        }
    }

    private fun onSubmitClick(v: View) {
        val contextValue: Context? = context
        // A null context, which happens when the fragment is not attached, takes the
        // password-destination branch instead of the biometric prompt.
        if (contextValue != null && userAuthValidator.isBiometricLoginEnabled(contextValue)) {
            userAuthValidator.showPrompt(
                fragment = this,
                failedAction = ChangePinResultNavigator(this),
                successAction = ChangePinTokenHandler(this)
            )
        } else {
            findNavController().navigate(ViewIds.confirmPasswordDestination, null)
        }
    }

    private fun observeConfirmPassword() {
        // The listener is tied to this fragment's lifecycle and submits only when the returned
        // bundle carries true. A false or missing flag does nothing.
        parentFragmentManager.setFragmentResultListener(
            "CONFIRM_PASSWORD_REQUEST_KEY",
            this
        ) { _, bundle ->
            val isPasswordConfirmSuccessful = bundle.getBoolean("IS_PASSWORD_CONFIRM_SUCCESSFUL")
            if (isPasswordConfirmSuccessful) submitNewPin()
        }

        // Progress is hidden for every result, including states that fall through to Unit.
        userAuthViewModel.result.observe(viewLifecycleOwner) { result ->
            hideProgress()
            when (result) {
                is UiState.SuccessState -> submitNewPin()
                is UiState.ErrorState -> showGenericErrorDialogDefault()
                else -> Unit
            }
        }
    }

    private fun submitNewPin() {
        // Sends the field text unchanged. Its validity rests on the submit button having been
        // enabled only for a strong, matching PIN of pinLength digits.
        val newPin = binding.editPassword.editText.text?.toString() ?: return
        changePinViewModel.changePin(
            selectCardModel.accountIdentifier,
            selectCardModel.primaryCard.cardIdentifier,
            newPin
        )
    }

    /**
     * Receives error states from handleUiState. It shows a generic dialog, then records a failed
     * attempt with the error code and a fail page view chosen by operation.
     */
    fun showErrorState(errorState: UiState.ErrorState) {
        showErrorDialog(
            title = getString(StringRes.genericErrorTitle),
            message = getString(StringRes.genericErrorMessage)
        )
        val event = AtmPINEvent()
        event.attempted = true
        event.results = "failed"
        event.code = errorState.getErrorCodeText()
        changePinViewModel.trackEvent(event)
        if (changePinModel.pinOperation == PINOperation.SETUP) {
            changePinViewModel.trackPageView("ManageCard_CreatePINFail")
        } else {
            changePinViewModel.trackPageView("ManageCard_ChangePINFail")
        }
    }

    private fun updateSubmitButton() {
        val new = binding.editPassword.editText.text?.toString() ?: ""
        val confirm = binding.editEmail.editText.text?.toString() ?: ""

        // Example: "2580" with "2580" enables the button unless isWeakPin says otherwise. "2580"
        // with "258" disables it. Because && short-circuits, isWeakPin only runs once both strings
        // have pinLength characters and match.
        binding.login.isEnabled = new.length == pinLength &&
                confirm == new &&
                !isWeakPin(new)
    }

    // Weak PINs: sequential in either direction, 0987/7890, or a single repeated digit.
    private fun isWeakPin(pin: String): Boolean {
        val ascending = isSequential(pin, -1) || pin == "0987"
        val descending = isSequential(pin, 1) || pin == "7890"
        // Example: "7777" is weak. On an empty string, all returns true without ever reading
        // pin[0], and callers only reach this with at least pinLength characters.
        val repeated = pin.all { it == pin[0] }

        return ascending || descending || repeated
    }

    /**
     * The default buttonText is resolved with getString at each call, so the fragment must be
     * attached when the dialog is shown.
     */
    internal fun showErrorDialog(
        title: String? = null,
        message: String? = null,
        buttonText: String? = getString(StringRes.errorDialogButton),
        status: ModalStyle = ModalStyle.ERROR,
    ) {
        // Whatever the style or text, the primary button runs ChangePinBackNavigator with this
        // fragment.
        requireActivity().showModalResult(
            style = status,
            title = title,
            message = message,
            buttonText = buttonText,
            primaryCallback = ChangePinBackNavigator(this),
        )
    }

}
