/*
 * Collects debit card details and a billing address in a form, checks each field with validators,
 * and submits them through the view model as an AddExternalCardsRequest. A scanned card passed in
 * the arguments can prefill card fields, but only empty ones and only with values that pass the
 * card validators. An address saved in local storage prefills the address fields. Every field's
 * validState feeds one combined observable, and isFormValid is bound to the layout's enabled
 * state. On submit, the current field text becomes a request, and the outcome comes back through
 * the cardResult LiveData.
 */
package com.renmenia.linkaccount.presentation.debitcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.externalcards.request.AddExternalCardsRequest
import com.renmenia.commonui.components.IgnoreStringAction
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.startOfToday
import com.renmenia.core.extentions.getStateList
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.model.Go2BankCard
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.activatecard.ActivateCardValidators
import com.renmenia.featurecontrol.presentation.activatecard.datepicker.CardExpiryDatePickerDialog
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.linkaccount.databinding.LinkAccountFormBinding
import com.renmenia.security.fraud.AnalyticsEvent
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkDebitCardDetailsFragment : BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()
    internal lateinit var binding: LinkAccountFormBinding
    internal val viewModel: LinkDebitCardDetailViewModel by viewModel()
    @JvmField val isFormValid = ObservableBoolean(false)
    /**
     * Read once, on first access; null when there are no arguments or nothing is stored under
     * "scan_card_key".
     */
    private val scannedCard: Go2BankCard? by lazy {
        arguments?.getParcelable<Go2BankCard>("scan_card_key")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = LinkAccountFormBinding.inflate(inflater, container)
        binding.setTheme(themeModel)
        // Setting the lifecycle owner lets LiveData used in the layout bindings update the views.
        binding.lifecycleOwner = this
        binding.enabledState = isFormValid
        return binding.root
    }

    /**
     * binding is lateinit, so this relies on onCreateView having run first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Debit card expiry date picker
        setupExpiryDatePicker()
        // debit card required fields

        binding.secondFourField.addValidator(getString(StringRes.error_require_first_name), FirstFieldNotEmptyCheck(this))
        binding.lastFourField.addValidator(getString(StringRes.error_require_last_name), SecondFieldNotEmptyCheck(this))
        binding.firstFourField.addValidator(getString(StringRes.card_error_require_pan), CardNumberLengthCheck)
        binding.expirationField.addValidator(getString(StringRes.error_require_expire_date), CardValidityCheck)
        // Expiry has two validators: one requires a value, the other compares it with the start of
        // today, taken once when the view is created.
        binding.expirationField.addValidator(
            getString(StringRes.validation_exp_date_expired),
            ExpiryDateCheck(startOfToday().time)
        )

        //End Debit card required fields
        // address required fields

        binding.conditionField.addValidator(getString(StringRes.card_error_require_address), MinLength2Check)
        binding.securityCodeField.addValidator(getString(StringRes.card_error_require_city), MinLength2OtherCheck)
        binding.sourceField.addValidator(getString(StringRes.card_error_require_state), NameValidCheck)

        // The dropdown's items come from getStateList before its click actions are set.
        val state = binding.sourceField
        state.items = getStateList()
        state.setDropdownClickListener(ResetFormAction(this), IgnoreStringAction)

        binding.zipfield.addValidator(getString(StringRes.p2p_add_error_require_zip_code), FiveCharsCheck)
        binding.zipfield.editText.addTextChangedListener(BinLookupTextWatcher(this))
// End address required fields
//Card Validation
        val checkValidFields = listOf<ObservableBoolean>(
            binding.secondFourField.validState,
            binding.lastFourField.validState,
            binding.firstFourField.validState,
            binding.expirationField.validState,
            binding.conditionField.validState,
            binding.securityDigitsField.validState,
            binding.securityCodeField.validState,
            binding.sourceField.validState,
            binding.zipfield.validState
        )
        // The ObservableBoolean built with dependencies notifies its callback whenever any listed
        // validState changes; the callback also receives the list itself.
        ObservableBoolean(*checkValidFields.toTypedArray()).addOnPropertyChangedCallback(
            DebitCardValidationCallback(
                this,
                checkValidFields
            )
        )

        setupSubmitButton()

        // Observed with the view lifecycle owner, so observers stop when the view is destroyed,
        // not the fragment.
        viewModel.cardResult.observe(
            viewLifecycleOwner,
            ResultStateObserver(this)
        )

        viewModel.zipcodeLocation.observe( viewLifecycleOwner, PrefillCardFieldsHandler(this) )
        // Scanned values fill a field only if it is still empty, so text already present is not
        // overwritten.
        scannedCard?.number?.takeIf(ActivateCardValidators.cardNumberValidator::isValid)?.let {
            if (binding.firstFourField.text.isEmpty())
                binding.firstFourField.editText.setText(it)
        }

        scannedCard?.expire?.takeIf(ActivateCardValidators.expiryValidator::isValid)?.let {
            if (binding.expirationField.text.isEmpty())
                binding.expirationField.editText.setText(it)
        }
        // Only the text before the first space is used, so "JANE A DOE" gives "JANE"; a name with
        // no space is used whole.
        scannedCard?.name?.takeIf(String::isNotEmpty)?.let {
            if (binding.secondFourField.text.isEmpty())
                binding.secondFourField.editText.setText(it.substringBefore(" ").trim())
        }
        scannedCard?.name?.takeIf(String::isNotEmpty)?.let {
            // Everything after the first space becomes the last name, so "JANE A DOE" gives "A
            // DOE". With no space, the last name stays empty.
            if (binding.lastFourField.text.isEmpty())
                binding.lastFourField.editText.setText(
                    it.substringAfter(" ", "").trim()
                )
        }

        viewModel.reportingEvent.type = if (scannedCard != null) "scan card" else "manual entry"

        binding.textViewLinkAccountDescription.text = getString(StringRes.link_card_details_title, AppConfig.baseUrl)
        // The is-check handles both a missing entry (null default) and a stored value of another
        // type.
        val addressDetail: Any? = localStore.read(Address::class, "user_address_detail", null)

        // Unlike the scanned values, saved address values replace the fields' text without
        // checking whether they are empty.
        if (addressDetail is Address) {
            binding.conditionField.editText.setText(addressDetail.addressLine1)
            binding.securityDigitsField.editText.setText(addressDetail.addressLine2)
            binding.securityCodeField.editText.setText(addressDetail.city)
            binding.sourceField.editText.setText(addressDetail.state)
            binding.zipfield.editText.setText(addressDetail.zipCode)
        }

        AnalyticsEvent.AddDebitCard_State_CardDetailScreenShown.report()
    }

    /**
     * With no key listener and no touch focus the field cannot be typed into, so a tap reaches the
     * click listener. The picker opens seeded with the current text, and the chosen date is
     * written back through the labeled receiver.
     */
    private fun setupExpiryDatePicker() {
        binding.expirationField.editText.apply expiryField@{
            keyListener = null
            isFocusableInTouchMode = false
            setOnClickListener {
                AndroidUtils.hideKeyboardFromFragment(this@LinkDebitCardDetailsFragment, null)
                CardExpiryDatePickerDialog().apply {
                    arguments = bundleOf(
                        "default_select_date_key" to binding.expirationField.text
                    )
                    onDateSelected = { text: String? -> this@expiryField.setText(text) }
                }.show(parentFragmentManager, null)
            }
        }
    }

    /**
     * Reads the fields at call time. The expiry is split into month and year only when there is
     * exactly one "/": "12/27" gives "12" and "27", while an empty value or "1/2/3" gives null for
     * both.
     */
    private fun buildCardRequest(): AddExternalCardsRequest {
        val updatedText = binding.expirationField.text

        // Split the expiry date at "/" into its two parts
        val input2 = if (updatedText.isNotEmpty() && updatedText.contains("/")) updatedText.split("/") else null
        val (mm, yy) = if (input2 != null && input2.size == 2) Pair(
            input2[0],
            input2[1]
        ) else Pair(
            null,
            null
        )
        // Address line one is trimmed and joined to line two with a space: "12 Main St" and "Apt
        // 4" give "12 Main St Apt 4". Spaces are stripped from the card number: "4111 1111 1111
        // 1111" becomes "4111111111111111".
        return AddExternalCardsRequest(
            "ADD",
            "${binding.conditionField.text.trim()} ${binding.securityDigitsField.text}",
            binding.securityCodeField.text,
            AddExternalCardsRequest.Expirationdate(mm, yy),
            binding.secondFourField.text,
            binding.lastFourField.text,
            null,
            binding.firstFourField.text.replace(" ", "").trim(),
            binding.sourceField.text.trim(),
            binding.zipfield.text.trim()
        )
    }
	
    /**
     * The request is built on each click, so it reflects the form at that moment. The coroutine's
     * result goes to mutableCardResult, and the proceed flag is set after the launch.
     */
    private fun setupSubmitButton() {
        binding.primaryButton.setOnClickListener {
            val cardRequest = buildCardRequest()
            viewModel.launchWithLiveData({ AddExternalCardsCoroutine(viewModel, cardRequest)() }, viewModel.mutableCardResult)
            viewModel.reportingEvent.proceed = true
        }
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener {
            // With OCRCardScan off for this account (false when unknown), back navigates up to the
            // link account start screen; otherwise it pops the back stack.
            if (!isFeatureEnabled(FeatureKey.OCRCardScan, accountIdentifier, false))
                AndroidUtils.navigateUpOrFinish(this@LinkDebitCardDetailsFragment, ViewIds.link_account_start_fragment, false)
            else
                AndroidUtils.popBackStackOrFinish(this@LinkDebitCardDetailsFragment)
        }
    }
}
