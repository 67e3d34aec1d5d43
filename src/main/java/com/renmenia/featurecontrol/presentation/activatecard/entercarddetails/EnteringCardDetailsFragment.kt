/*
 * Collects card activation details (last digits, expiry, CVV, SSN digits, a new PIN and its
 * confirmation) and submits them through ActivateCardViewModel. Launch arguments supply optional
 * prefill data from a Go2BankCard, the expected last digits, the card type and the flow name. The
 * card type decides whether SCC or DDA titles, account type, account id and analytics are used.
 * Each field carries validators, and the confirm button is enabled only while all six fields
 * report valid. Submitting may first show a multiple-cards modal. The view model's resultEvent
 * then either toasts a mapped error or completes the prerequisite on the hosting
 * PrerequisitesActivity.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.components.CardExpiryEditText
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.startOfToday
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.databinding.CardFormBinding
import com.renmenia.featurecontrol.domain.model.ActivateCardModel
import com.renmenia.featurecontrol.domain.model.Go2BankCard
import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.featurecontrol.event.ActivateCardEvent
import com.renmenia.featurecontrol.event.SCCActivateCardEvent
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardValidators
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardViewModel
import com.renmenia.featurecontrol.presentation.activatecard.CvvQuestionSheetDialog
import com.renmenia.featurecontrol.presentation.activatecard.datepicker.CardExpiryDatePickerDialog
import com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnteringCardDetailsFragment : BaseFeatureEligibilityFragment() {
    /**
     * Optional scanned-card data from the "go2bank" argument; when present it prefills fields and
     * makes DDA tracking report "scan card" instead of "manual entry".
     */
    private val go2BankCard: Go2BankCard? by lazy { arguments?.getParcelable("go2bank") }
    /**
     * Expected last digits passed by the caller; when non-null the first field must equal it
     * exactly, when null any run of four or more digits passes.
     */
    private val last4Pan: String? by lazy { arguments?.getString("last4Pan") }
    private val activeCardType: String? by lazy { arguments?.getString(ACTIVE_CARD_TYPE_KEY) }
    private val activeCardFromPre: Boolean by lazy { arguments?.getBoolean(ACTIVE_CARD_FROM_PRE) == true }
    /**
     * Empty when no flow argument is given, so the manage-card page views and events are skipped.
     */
    private val flow: String by lazy { arguments?.getString(KEY_FLOW) ?: "" }
    private val themeModel: ThemeModel by inject()
    private lateinit var binding: CardFormBinding
    @JvmField internal val loadingState = ObservableBoolean(false)
    internal val viewModel: ActivateCardViewModel by viewModel()
    /**
     * Set in onViewCreated from the card type; setupValidators and onResume both read it, so it
     * must be set before either runs.
     */
    private var isSccType: Boolean = false
    private var multipleCardsConfirmed = false

    companion object {
        private const val ACTIVE_CARD_TYPE_KEY = "ACTIVE_CARD_TYPE"
        private const val ACTIVE_CARD_FROM_PRE = "ACTIVE_CARD_FROM_PRE"
        private const val KEY_FLOW = "flow"
        private const val FLOW_FROM_MANAGE_CARD = "from_manage_card"
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CardFormBinding.inflate(inflater, container, false)
        binding.run {
            setTheme(themeModel)
            lifecycleOwner = this@EnteringCardDetailsFragment
            resetViews()
            setFormEnabled(loadingState)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (isSccType) {
            viewModel.trackPageView("SCC_activate")
        }

        if (flow == FLOW_FROM_MANAGE_CARD) {
            viewModel.trackPageView("ManageCard_ActivatedCardDetails")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefills the first field with only the last four characters of a number that passes the
        // validator, e.g. a valid number ending in 4821 yields "4821"; an invalid number leaves
        // the field untouched.
        go2BankCard?.number?.takeIf { ActivateCardValidators.cardNumberValidator.isValid(it) }
            ?.takeLast(DEFAULT_VALUE + 4)?.also {
                binding.nameField.editText.setText(it)
            }
        go2BankCard?.expire?.takeIf { ActivateCardValidators.expiryValidator.isValid(it) }?.also {
            binding.thirdField.editText.setText(it)
        }

        // A scanned CVV is used only when it is exactly three characters long.
        go2BankCard?.cvv?.takeIf { it.length == 3 }?.also {
            binding.secondField.editText.setText(it)
        }

        // Computed before toolbar and validator setup because the SCC branch below and the first
        // field's error message both depend on it.
        isSccType = viewModel.checkIsScc(activeCardType)
        setupToolbar()

        if (isSccType) {
            binding.toolbar.title = getString(StringRes.scc_activate_card_title)
            binding.iconView.isVisible = true
            binding.titleText.text = getString(StringRes.scc_activate_card_header)
            binding.confirmButton.text = getString(StringRes.activate_card)
            binding.titleText.setBold(true)
        }

        // Any state other than ErrorState is treated as success and completes the prerequisite.
        viewModel.resultEvent.observe(viewLifecycleOwner) { state ->
            if (state is UiState.ErrorState) {
                trackActivation(false, state)
                hideProgress()
                // The error codes are mapped to a string resource id, which this makeText overload
                // resolves.
                Toast.makeText(requireContext(), getErrorMessageThrowable(state), Toast.LENGTH_LONG).show()
            } else {
                trackActivation(true)
                finishPrerequisites()
            }
        }

        setupExpiryPicker()

        setupValidators()

        val validState = arrayOf(
            binding.nameField.validState,
            binding.thirdField.validState,
            binding.sixthField.validState,
            binding.fourthField.validState,
            binding.fifthField.validState,
            binding.secondField.validState
        ).toList()

        // Built with the six validity flags as dependencies, so its callbacks fire whenever any
        // one of them changes; its own value is never read.
        val arrays = ObservableBoolean(*validState.toTypedArray())

        arrays.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, p1: Int) {

                // The button is enabled only when every field is valid, and one invalid field
                // disables it again.
                val isEnabled = validState.all { it.get() }
                binding.confirmButton.isEnabled = isEnabled
            }
        })

        setupSubmitButton()
    }

    /**
     * Completes the activate-card prerequisite on the hosting activity
     */
    internal fun finishPrerequisites() {
        // The cast requires this fragment to be hosted by PrerequisitesActivity; any other host
        // throws ClassCastException.
        hideProgress()
        (activity as PrerequisitesActivity).completePrerequisite(
            true,
            RequiredAction.ACTIVATE_CARD.type
        )
    }

    private fun setupValidators() {
        // Captured once, so the expiry check compares against the start of the day on which the
        // validators were set up, not the moment of typing.
        val currentDate = startOfToday().time
        val accountIdentifierText = last4Pan
        val nameErrorMessage =
            if (isSccType) getString(StringRes.validation_scc_last_4_digits) else getString(StringRes.validation_last_4_digits)

        binding.nameField.addValidator(nameErrorMessage) {
            // E.g. with last4Pan "4821", the input "4821" passes and "1234" fails; "48210" also
            // fails because the comparison is exact equality.
            it.length >= 4 && TextUtils.isDigitsOnly(it) && (accountIdentifierText == null || it == accountIdentifierText)
        }

        binding.thirdField.addValidator(getString(StringRes.validation_exp_not_correct)) {
            ActivateCardValidators.expiryValidator.isValid(it)
        }
        // Text that cannot be parsed becomes 0, which is before any current date, so it fails this
        // check as well as the format check.
        binding.thirdField.addValidator(getString(StringRes.validation_exp_date_expired)) {
            (CardExpiryEditText.expiryFormat.parse(it)?.time ?: 0L) >= currentDate
        }

        binding.secondField.addValidator(getString(StringRes.validation_cvv_not_correct)) {
            // DEFAULT_VALUE is 0, so a CVV needs at least three digits.
            it.length >= DEFAULT_VALUE + 3 && TextUtils.isDigitsOnly(
                it
            )
        }
        binding.secondField.setEndIconButtonClickListener {
            onCvvHelpClicked()
        }

        binding.fourthField.applyStyle(ResourceIds.pin_field_style)
        binding.fifthField.applyStyle(ResourceIds.pin_field_style)

        // The SSN field accepts any four or more digits.
        binding.sixthField.addValidator(getString(StringRes.validation_ssn_not_correct)) {
            it.length >= 4 && TextUtils.isDigitsOnly(it)
        }

        binding.fourthField.addValidator(getString(StringRes.validation_pin_not_correct)) {
            it.length >= 4 && TextUtils.isDigitsOnly(it)
        }
        binding.fourthField.addValidator(getString(StringRes.validation_pin_format_error)) {
            // Rejects PINs made of one repeated digit, such as "1111".
            val areNotAllRepetitive = it.any { char -> char != it[0] }
            // A PIN that is a substring of the ascending digit run, or whose reverse is, gets
            // rejected: "1234" and "4321" fail, while "1357" passes.
            val isNotSequential = it !in "01234567890" &&
                    it.reversed().toString() !in "01234567890"
            areNotAllRepetitive && isNotSequential
        }

        // Re-validates the confirmation field whenever the PIN changes
        binding.fourthField.addDependentValidator {
            val text = binding.fifthField.text
            // Skipped while either field is empty, so the confirmation field shows no mismatch
            // before anything is typed. Always returning true keeps this check from failing the
            // PIN field itself.
            if (it.isNotEmpty() && text.isNotEmpty()) {
                binding.fifthField.validateInput(text)
            }
            true
        }

        binding.fifthField.addValidator(getString(StringRes.validation_pin_not_correct)) {
            it.length >= 4 && TextUtils.isDigitsOnly(
                it
            )
        }
        binding.fifthField.addValidator(getString(StringRes.validation_pin_does_not_match)) {
            // Compares against the PIN field's current text: "1357" against "1358" fails, and an
            // empty PIN never matches.
            val changed = binding.fourthField.text
            changed.isNotEmpty() && it.isNotEmpty() && changed == it
        }
    }

    private fun setupExpiryPicker() {
        val editText = binding.thirdField.editText
        // Removing the key listener and touch focus blocks typing, so the expiry can only be set
        // through the picker dialog.
        editText.keyListener = null
        editText.isFocusableInTouchMode = false

        editText.setOnClickListener {
            onExpiryClicked(editText)
        }
    }

    private fun onExpiryClicked(editText: EditText) {
        AndroidUtils.hideKeyboardFromFragment(this@EnteringCardDetailsFragment, null)
        CardExpiryDatePickerDialog().apply {
            // Passes the current field text as the picker's default_select_date_key argument.
            arguments = bundleOf(Pair("default_select_date_key", binding.thirdField.text))
            // The picked value is written back into the expiry field as text.
            onDateSelected = { editText.setText(it) }
            show(this@EnteringCardDetailsFragment.parentFragmentManager, null)
        }
    }

    private fun setupSubmitButton() {
        binding.confirmButton.setOnClickListener {
            onSubmitClicked()
        }
    }

    private fun onSubmitClicked() {
        // Non-SCC activation asks for confirmation when the user has multiple cards
        if (eligibilityViewModel.hasMultipleCards(accountIdentifier) && !isSccType) {
            // Only the positive callback starts activation; no other callback is passed to the
            // modal.
            showModal(
                icon = ModalIcon.MULTIPLE_CARDS,
                title = getString(StringRes.multiple_cards_title),
                message = getString(StringRes.multiple_cards_message),
                positiveButtonText = getString(StringRes.activate_card),
                negativeButtonText = getString(StringRes.multiple_cards_cancel),
                positiveButtonCallback = {
                    // User confirmed, proceed with activation
                    multipleCardsConfirmed = true
                    activateCard()
                }
            )
        } else {
            activateCard()
        }
    }

    private fun activateCard() {
        // Sends the current text of every field: nameField supplies last4Pan and sixthField
        // supplies the SSN.
        viewModel.activateCard(
            ActivateCardModel(
                expDate = binding.thirdField.text,
                cvv = binding.secondField.text,
                ssn = binding.sixthField.text,
                pin = binding.fourthField.text,
                last4Pan = binding.nameField.text,
                accountType = when (isSccType) {
                    true -> PaymentMethodType.SCC
                    false -> PaymentMethodType.DDA
                },
            ), aid = if (isSccType) {
                // For SCC the account id is the first SCC account in the shared cache, or an empty
                // string if there is no cached response or the list is empty. DDA always sends an
                // empty id.
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                    ?: ""
            } else ""
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigateBack() }
    }

    private fun onNavigateBack() {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun onCvvHelpClicked() {
        AndroidUtils.hideKeyboardFromFragment(this, null)
        // Shown on the activity's fragment manager, unlike the expiry picker, which uses the
        // parent fragment manager.
        CvvQuestionSheetDialog().show(
            requireActivity().supportFragmentManager,
            "CvvQuestionDialog"
        )

        if (flow == FLOW_FROM_MANAGE_CARD) {
            trackSecurityCodeInfo()
        }
    }

    private fun trackActivation(
        success: Boolean, error: UiState.ErrorState? = null
    ) {
        // SCC activations are always tracked, while DDA activations are tracked only in the
        // manage-card flow.
        if (isSccType) {
            viewModel.trackEvent(
                SCCActivateCardEvent().apply {
                    resultActivate = if (success) "success" else "failed"
                    if (!success) {
                        // The error code is recorded only for failures, so success events leave
                        // code unset.
                        code = error?.getErrorCodeText()
                    }
                }
            )
        } else {
            if (flow == FLOW_FROM_MANAGE_CARD) {
                viewModel.trackEvent(
                    ActivateCardEvent().apply {
                        accountType = when (isSccType) {
                            true -> PaymentMethodType.SCC.type
                            false -> PaymentMethodType.DDA.type
                        }
                        type = if (go2BankCard != null) "scan card" else "manual entry"
                        results = if (success) "success" else "failed"
                        if (!success) {
                            code = error?.getErrorCodeText()
                        }
                    }
                )
            }
        }
    }

    private fun trackSecurityCodeInfo() {
        viewModel.trackPageView("ManageCard_SecurityCodeInfo")
    }

    /**
     * Branches are checked top to bottom, and the first matching code wins. Codes not listed fall
     * back to the generic message, and two branches lead to the same card-number message.
     */
    private fun getErrorMessageThrowable(throwable: UiState.ErrorState): Int =
        when {
            throwable.containsErrorCode(70204) -> StringRes.activation_error_pin
            throwable.containsErrorCode(70213) -> StringRes.activation_error_cvv
            throwable.containsErrorCode(70214, 70215, 70225, 70226) -> StringRes.activation_error_incorrect_info
            throwable.containsErrorCode(70216) -> StringRes.activation_error_card_deactivated
            throwable.containsErrorCode(70201, 70202) -> StringRes.activation_error_pin_format
            throwable.containsErrorCode(400600, 400601) -> StringRes.activation_error_card_number
            throwable.containsErrorCode(70228) -> StringRes.activation_error_card_number
            else -> StringRes.activation_error_generic
        }
}
