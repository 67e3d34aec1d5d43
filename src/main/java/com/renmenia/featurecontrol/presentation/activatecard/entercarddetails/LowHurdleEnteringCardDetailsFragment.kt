/*
 * Collects the details needed to activate a card (last four digits, expiry, CVV, date of birth,
 * SSN and a new PIN typed twice), checks each field and submits them through
 * ActivateCardViewModel. onViewCreated fills the header from SharedPrefsStore, makes the date
 * fields picker-only and attaches validators. It then ties every field's validState to
 * LowHurdleCardDetailsCallback and finally prefills fields from the card argument. Submission
 * reads the field text directly, and the view model's events are rendered by StateRenderer.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import com.renmenia.commonapi.domain.model.account.PaymentAccountInfo
import com.renmenia.commonui.components.CardExpiryEditText
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.DateUtils2
import com.renmenia.core.extentions.PhoneFormat
import com.renmenia.core.extentions.formatPhone
import com.renmenia.core.extentions.stripNonDigits
import com.renmenia.core.presentation.launchWithLiveData
import com.renmenia.featurecontrol.databinding.ActivationFormBinding
import com.renmenia.featurecontrol.domain.model.Go2BankCard
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardValidators
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardViewModel
import com.renmenia.featurecontrol.presentation.activatecard.CvvQuestionSheetDialog
import com.renmenia.featurecontrol.presentation.activatecard.datepicker.CardExpiryDatePickerDialog
import com.renmenia.featurecontrol.presentation.activatecard.datepicker.DOBPickerDialog
import com.renmenia.featurecontrol.presentation.activatecard.utils.SsnTextWatcher
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LowHurdleEnteringCardDetailsFragment : BaseFragment() {

    /**
     * Card passed in the arguments under "go2bank", or null when absent. It is read lazily on
     * first use and serves only to prefill the last-four, expiry and CVV fields.
     */
    private val cardArgument: Go2BankCard? by lazy {
        arguments?.getParcelable("go2bank")
    }

    /**
     * Expected last four digits; when null, the card-number validator accepts any all-digit entry
     * of at least four characters.
     */
    private val last4Argument: String? by lazy {
        arguments?.getString("last4Pan")
    }

    private val themeModel: ThemeModel by inject()
    private val localStorage: SharedPrefsStore by inject()
    private lateinit var binding: ActivationFormBinding
    private val viewModel: ActivateCardViewModel by viewModel()
    /**
     * Bound to the layout's formEnabled variable in onCreateView.
     */
    private val isLoading = ObservableBoolean()

    /**
     * The SSN has non-digits stripped because SsnTextWatcher formats it while typing, while the
     * other values are sent as shown. The confirmation PIN is not sent, since its match validator
     * is the only place it matters.
     */
    private fun onSubmitClicked(view: View) {
        with(viewModel) {
            launchWithLiveData(
                activateCardBlock(
                    lastPan = binding.firstField.text,
                    expDate = binding.fourthField.text,
                    cvv = binding.secondField.text,
                    ssn = binding.seventhField.text.stripNonDigits(),
                    dob = binding.thirdField.text,
                    password = binding.pinFormEditText.text
                ),
                loadingState,
                onSuccess = activateSuccess(this),
                activateError = activateError(this)
            )
        }
    }

    /**
     * The keyboard is hidden first because the field cannot be typed into. The picker opens on the
     * field's current text, and the chosen date is written back through setText.
     */
    private fun onExpiryClicked(editText: EditText, view: View) = with(editText) {
        AndroidUtils.hideKeyboardFromFragment(this@LowHurdleEnteringCardDetailsFragment, null)
        val cardExpiryDatePickerDialog = CardExpiryDatePickerDialog()
        cardExpiryDatePickerDialog.arguments = bundleOf(
            "default_select_date_key" to binding.fourthField.text
        )
        cardExpiryDatePickerDialog.onDateSelected = { date -> setText(date) }
        cardExpiryDatePickerDialog.show(parentFragmentManager, null)
    }

    /**
     * Works the same way as the expiry picker, but for the date-of-birth field.
     */
    private fun onDobClicked(editText: EditText, view: View) = with(editText) {
        AndroidUtils.hideKeyboardFromFragment(this@LowHurdleEnteringCardDetailsFragment, null)
        val dobPickerDialog = DOBPickerDialog()
        dobPickerDialog.arguments = bundleOf(
            "default_select_date_key" to binding.thirdField.text
        )
        dobPickerDialog.onDateSelected = { date -> setText(date) }
        dobPickerDialog.show(parentFragmentManager, null)
    }

    private fun onCvvHelpClicked(view: View) {
        AndroidUtils.hideKeyboardFromFragment(this@LowHurdleEnteringCardDetailsFragment, null)
        // Shown on the activity's fragment manager under a fixed tag.
        CvvQuestionSheetDialog().show(requireActivity().supportFragmentManager, "CvvQuestionDialog")
    }

    private fun setupValidation() {
        // Taken once per setupValidation call, so later expiry checks compare against the start of
        // the day the screen was set up.
        val currentMills = DateUtils2.startOfToday().time

        // first field(validator) card number
        binding.firstField.addValidator((getString(StringRes.validationLast4Digits))) { carNumber ->
            carNumber.length >= 4 && TextUtils.isDigitsOnly(carNumber) &&
                (last4Argument?.let { carNumber == it } ?: true)
        }

        // 2. fourth field (validator) card expiry
        binding.fourthField.addValidator((getString(StringRes.validationExpNotCorrect))) { cardExpiry ->
            ActivateCardValidators.expiry.isValid(cardExpiry)
        }
        // An expiry on or after today's start passes. A null parse result becomes 0 and so fails.
        binding.fourthField.addValidator((getString(StringRes.validationExpDateExpired))) { cardExpiry ->
            (CardExpiryEditText.expiryFormat.parse(cardExpiry)?.time ?: 0L) >= currentMills
        }

        // 3. second field (validator) enter cvv
        binding.secondField.addValidator((getString(StringRes.validationCvvNotCorrect))) { carNumber ->
            carNumber.length >= 3 && TextUtils.isDigitsOnly(carNumber)
        }
        // The CVV field's end icon opens the CVV help sheet.
        binding.secondField.setEndIconButtonClickListener { view ->
            onCvvHelpClicked(view)
        }

        // 4. third field (validator) Date of Birth
        binding.thirdField.addValidator((getString(StringRes.validationDobOld))) { dob ->
            dob.length == 10 && viewModel.isDobValid(
                dob
            )
        }

        // 5. pin fields style
        binding.pinFormEditText.applyStyle(ResourceIds.StandardField)
        binding.pinConfirmFormEditText.applyStyle(ResourceIds.StandardField)

        // 6. seventh field (validator) SSN
        binding.seventhField.editText.let { edit ->
            edit.addTextChangedListener(SsnTextWatcher(edit))
        }
        // Counts the displayed text, including any separators SsnTextWatcher inserts, whereas
        // submission strips everything but digits.
        binding.seventhField.addValidator(getString(StringRes.validationSsnNotCorrect)) { ssn ->
            ssn.length >= 11
        }

        // The format rule below also applies: 1111 fails because no digit differs from the first,
        // and 2345 fails because it is a run inside the digit string. 5432 fails because its
        // reverse 2345 is such a run, while 1357 passes.
        binding.pinFormEditText.addValidator((getString(StringRes.validationPinNotCorrect))) { password ->
            password.length >= 4 && TextUtils.isDigitsOnly(password)
        }
        // rejects pins made of one repeated digit or of an ascending or descending run
        binding.pinFormEditText.addValidator((getString(StringRes.validationPinFormatError))) { password ->
            password.any { value -> value != password.first() } &&
                !"01234567890".contains(
                    password
                ) &&
                !"01234567890".contains(
                    password.reversed()
                )
        }
        // The match validator reads the PIN field's current text, so a PIN change re-validates the
        // confirmation. It only does so when both fields hold text, which keeps an untouched
        // confirmation free of errors.
        binding.pinFormEditText.setOnValueChanged { password ->
            val confirmed = binding.pinConfirmFormEditText.text
            if (password.isNotEmpty() && confirmed.isNotEmpty()) {
                binding.pinConfirmFormEditText.validateInput(confirmed)
            }
            true
        }
        binding.pinConfirmFormEditText.addValidator((getString(StringRes.validationPinNotCorrect))) { password ->
            password.length >= 4 && TextUtils.isDigitsOnly(password)
        }
        // Both fields must be non-empty and equal, so two empty fields do not count as matching.
        binding.pinConfirmFormEditText.addValidator((getString(StringRes.validationPinDoesNotMatch))) { confirmed ->
            binding.pinFormEditText.text.isNotEmpty() && confirmed.isNotEmpty() && binding.pinFormEditText.text == confirmed
        }
    }

    /**
     * Turns both date fields into picker-only inputs: a null keyListener blocks typing, and
     * disabling focus-in-touch-mode makes the first tap fire the click listener.
     */
    private fun setupDatePickers() = with(binding) {
        fourthField.editText.let { edit ->
            edit.keyListener = null
            edit.isFocusableInTouchMode = false
            edit.setOnClickListener { view -> onExpiryClicked(edit, view) }
        }
        thirdField.editText.let { edit ->
            edit.keyListener = null
            edit.isFocusableInTouchMode = false
            edit.setOnClickListener { view -> onDobClicked(edit, view) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Theme, lifecycle owner and the formEnabled flag are set before the root is returned, so
        // bindings resolve on the first layout pass.
        binding = ActivationFormBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        binding.lifecycleOwner = this
        binding.formEnabled = isLoading
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Observed with viewLifecycleOwner so the observer is dropped when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, StateRenderer(this))

        with(binding) {
            // Missing or non-string stored names give an empty footer.
            footerText.text = (localStorage.read(String::class, "full_name", "") as? String) ?: ""
            // A phone saved as a plain string under "cell_phone" wins. If it is blank, the number
            // of a PaymentAccountInfo stored under the same key is used, and if neither exists the
            // subtitle is set to null.
            val storedPhone = (localStorage.read(String::class, "cell_phone", null) as? String) ?: ""
            val phone = if (storedPhone.isBlank()) {
                (localStorage.read(PaymentAccountInfo::class, "cell_phone", null) as? PaymentAccountInfo)?.number
            } else {
                storedPhone
            }
            subtitleText.text = phone?.formatPhone(PhoneFormat.PARENTHESIS)

            // The title string is formatted with AppConfig.baseUrl as its argument.
            titleText.text = getString(StringRes.enterCardDetailsTitle, AppConfig.baseUrl)
            setupDatePickers()

            //observer and listener for validation
            setupValidation()

            // An ObservableBoolean built with these seven as dependencies notifies its callback
            // whenever any of them changes. The callback receives the same list to inspect.
            val validations =
                arrayOf(
                    firstField.validState,
                    fourthField.validState,
                    seventhField.validState,
                    pinFormEditText.validState,
                    pinConfirmFormEditText.validState,
                    secondField.validState,
                    thirdField.validState
                )

            //setup confirm button
            ObservableBoolean(*validations).addOnPropertyChangedCallback(
                LowHurdleCardDetailsCallback(this@LowHurdleEnteringCardDetailsFragment, validations.asList())
            )

            // The submit button is wired only after validation has been set up.
            setupCardButton()
            // Prefilling runs after the validators and the validity callback are attached. Only
            // the last four digits of a card number that passes the card-number check are used.
            cardArgument?.number?.let { value ->
                if (ActivateCardValidators.cardNumber.isValid(value)) {
                    firstField.editText.setText(value.takeLast(4))
                }
            }
            // An expiry from the argument is used only if it passes the same format check as the
            // expiry field.
            cardArgument?.expire?.let { value ->
                if (ActivateCardValidators.expiry.isValid(value)) {
                    fourthField.editText.setText(value)
                }
            }
            // A CVV is prefilled only when it is exactly three characters long.
            cardArgument?.cvv?.let { value ->
                if (value.length == 3) {
                    secondField.editText.setText(value)
                }
            }
        }
    }

    /**
     * The toolbar's navigation icon triggers onBackClicked.
     */
    private fun setupToolbar() = with(binding.toolbar) {
        setNavigationOnClickListener { view -> onBackClicked(view) }
    }

    /**
     * Pops this fragment's back stack, or finishes when there is nothing to pop.
     */
    private fun onBackClicked(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun setupCardButton() = with(binding.confirmButton) {
        setOnClickListener { view -> onSubmitClicked(view) }
    }
}
