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
import com.renmenia.core.extentions.DateUtils2
import com.renmenia.core.extentions.usStates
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
    private lateinit var binding: LinkAccountFormBinding
    private val viewModel: LinkDebitCardDetailViewModel by viewModel()
    private val isFormValid = ObservableBoolean(false)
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
        binding.model = themeModel
        binding.lifecycleOwner = this
        binding.enabledState = isFormValid
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Debit card expiry date picker
        setupExpiryDatePicker()
        // debit card required fields

        binding.fifthField.addValidator(getString(StringRes.error_require_first_name), first_field_not_empty(this))
        binding.sixthField.addValidator(getString(StringRes.error_require_last_name), second_field_not_empty(this))
        binding.bankNumberField.addValidator(getString(StringRes.card_error_require_pan), card_number4_19)
        binding.fourthField.addValidator(getString(StringRes.error_require_expire_date), card_validity)
        binding.fourthField.addValidator(
            getString(StringRes.validation_exp_date_expired),
            expiry_date_Check(DateUtils2.startOfToday().time)
        )

        //End Debit card required fields
        // address required fields

        binding.firstField.addValidator(getString(StringRes.card_error_require_address), minLength_2_check)
        binding.thirdField.addValidator(getString(StringRes.card_error_require_city), minLength_2_check_other)
        binding.spinnerField.addValidator(getString(StringRes.card_error_require_state), name_valid)

        val state = binding.spinnerField.asSpinner()
        state.items = usStates()
        state.setDropdownClickListener(ResetFormAction(this), IgnoreStringAction)

        binding.lastField.addValidator(getString(StringRes.p2p_add_error_require_zip_code), five_chars_check)
        binding.lastField.editText.addTextChangedListener(BinLookupTextWatcher(this))
// End address required fields
//Card Validation
        val checkValidFields = listOf<ObservableBoolean>(
            binding.fifthField.validState,
            binding.sixthField.validState,
            binding.bankNumberField.validState,
            binding.fourthField.validState,
            binding.firstField.validState,
            binding.secondField.validState,
            binding.thirdField.validState,
            binding.spinnerField.validState,
            binding.lastField.validState
        )
        // This ObservableBoolean depends on every field's validState, so the callback runs
        // whenever any of them changes and can recompute overall validity from the list.
        ObservableBoolean(*checkValidFields.toTypedArray()).addOnPropertyChangedCallback(
            DebitCardValidationCallback(
                this,
                checkValidFields
            )
        )

        setupSubmitButton()

        viewModel.cardResult.observe(
            viewLifecycleOwner,
            CardResultHandler(this)
        )

        viewModel.zipcodeLocation.observe( viewLifecycleOwner, ZipcodeLocationHandler(this) )
        scannedCard?.number?.takeIf(ActivateCardValidators.cardNumberValidator::isValid)?.let {
            // Scanned values fill a field only while it is empty, so text already in the field is
            // not overwritten.
            if (binding.bankNumberField.text.isEmpty())
                binding.bankNumberField.editText.setText(it)
        }

        scannedCard?.expire?.takeIf(ActivateCardValidators.expiryDateValidator::isValid)?.let {
            if (binding.fourthField.text.isEmpty())
                binding.fourthField.editText.setText(it)
        }
        scannedCard?.name?.takeIf(String::isNotEmpty)?.let {
            if (binding.fifthField.text.isEmpty())
                // Only the text before the first space is used, so "JANE A DOE" gives "JANE".
                binding.fifthField.editText.setText(it.substringBefore(" ").trim())
        }
        scannedCard?.name?.takeIf(String::isNotEmpty)?.let {
            // Everything after the first space becomes the last name, so "JANE A DOE" gives "A
            // DOE". With no space, indexOf is -1, so the whole name also lands here.
            if (binding.sixthField.text.isEmpty())
                binding.sixthField.editText.setText(
                    it.substring(it.indexOf(" ") + 1).trim()
                )
        }

        // The reporting event records whether the details came from a scanned card or from manual
        // entry.
        viewModel.reportingEvent.type = if (scannedCard != null) "scan card" else "manual entry"

        binding.titleText.text = getString(StringRes.link_card_details_title, AppConfig.BASE_URL)
        val addressDetail: Any? = localStore[Address::class, "user_address_detail", null]

        // Unlike the scanned card values, a stored address overwrites the address fields even if
        // they already hold text.
        if (addressDetail is Address) {
            binding.firstField.editText.setText(addressDetail.addressLine1)
            binding.secondField.editText.setText(addressDetail.addressLine2)
            binding.thirdField.editText.setText(addressDetail.city)
            binding.spinnerField.editText.setText(addressDetail.state)
            binding.lastField.editText.setText(addressDetail.zipCode)
        }

        AnalyticsEvent.AddDebitCard_State_CardDetailScreenShown.report()
    }

    private fun setupExpiryDatePicker() {
        binding.fourthField.editText.apply expiryField@{
            // With no key listener and no touch focus the field cannot be typed into; its text
            // comes only from the date picker callback.
            keyListener = null
            isFocusableInTouchMode = false
            setOnClickListener {
                AndroidUtils.hideKeyboardFromFragment(this@LinkDebitCardDetailsFragment, null)
                CardExpiryDatePickerDialog().apply {
                    // The picker opens preselected on whatever expiry is already in the field.
                    arguments = bundleOf(
                        "default_select_date_key" to binding.fourthField.text
                    )
                    callback = { text: String -> this@expiryField.setText(text) }
                }.show(parentFragmentManager, null)
            }
        }
    }

    private fun buildCardRequest(): AddExternalCardsRequest {
        val updatedText = binding.fourthField.text

        // Split the expiry date at "/" into its two parts
        val input2 = if (updatedText.isNotEmpty() && updatedText.contains("/")) updatedText.split("/") else null
        // Expiry text like "08/27" gives mm "08" and yy "27"; text with no "/" or more than one
        // "/" sends null for both parts.
        val (mm, yy) = if (input2 != null && input2.size == 2) Pair(
            input2[0],
            input2[1]
        ) else Pair(
            null,
            null
        )
        return AddExternalCardsRequest(
            "ADD",
            "${binding.firstField.text.trim()} ${binding.secondField.text}",
            binding.thirdField.text,
            AddExternalCardsRequest.ExpirationDate(mm, yy),
            binding.fifthField.text,
            binding.sixthField.text,
            null,
            binding.bankNumberField.text.replace(" ", "").trim(),
            binding.spinnerField.text.trim(),
            binding.lastField.text.trim()
        )
    }
	
    private fun setupSubmitButton() {
        binding.submitButton.setOnClickListener {
            val cardRequest = buildCardRequest()
            viewModel.launchWithLiveData({ viewModel.addExternalCard(cardRequest) }, viewModel.mutableCardResult)
            // The proceed flag is set once the add-card request has been launched.
            viewModel.reportingEvent.proceed = true
        }
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener {
            // Without OCR card scan enabled, back goes up to the link-account start screen;
            // otherwise it pops this screen off the back stack.
            if (!hasFeatureEnabled(FeatureKey.OCRCardScan, eligibleFeatures(), false))
                AndroidUtils.navigateUpOrFinish(this@LinkDebitCardDetailsFragment, ViewIds.link_account_start_fragment, false)
            else
                AndroidUtils.popBackStackOrFinish(this@LinkDebitCardDetailsFragment)
        }
    }
}
