/*
 * Collects the details needed for low-hurdle activation: card last four, expiry, CVV, SSN last
 * four, date of birth, PIN and PIN confirmation. onCreateView inflates the binding and attaches
 * the view model, this handler and the view lifecycle. onViewCreated sets labels, seeds the view
 * model with account-holder data and binds each input to a view-model LiveData. observeViewModel
 * attaches a validation observer to each field value and a handler to each error stream.
 * navigateToNextStep resets the back stack to the pager, then opens either an ID-upload prompt or
 * the success screen.
 */
package com.aldania.core.features.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.core.features.activation.reportingevents.ActivateCardReportingEvent
import com.aldania.go2bank.R
import observers.ObserverWrapper
import ii.BaseViewModelFragment
import ii.CardCvvErrorHandler
import ii.CardExpirationErrorHandler
import ii.CardNumberErrorHandler
import ii.DobErrorHandler
import ii.IdLast4DigitsErrorHandler
import cardform.LoseFocusListener as OnLoseFocusListener
import com.aldania.baseuilib.extension.OnRightClickListener
import ii.PinConfirmErrorHandler
import ii.PinErrorHandler
import ii.TermCheckErrorHandler
import observers.ObserverWrapper as TypedObserver
import ki.ActivateDDALowHurdleViewModel
import pg.InputFieldBinder
import rh.ActivateDDALowHurdleBinding
import xf.AccountDataHolder
import zm.SpannableBuilder

class ActivateDDALowHurdleFragment : BaseViewModelFragment<ActivateDDALowHurdleViewModel>() {
    /**
     * Defaults to false, which sends navigateToNextStep straight to the success screen.
     */
    var isIdUploadRequired: Boolean = false
    val reportingEvent = ActivateCardReportingEvent(Report.Name("Activate"))
    /**
     * Assigned in onCreateView. onViewCreated and setExpirationDate rely on it, so they must not
     * run before the view exists.
     */
    lateinit var lowHurdleBinding: ActivateDDALowHurdleBinding

    override fun getViewModelClass(): Class<ActivateDDALowHurdleViewModel> {
        return ActivateDDALowHurdleViewModel::class.java
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        lowHurdleBinding = ActivateDDALowHurdleBinding.inflate(inflater, container, false)
        lowHurdleBinding.tp = ThemeManager.currentTheme.value as ThemeProvider?
        lowHurdleBinding.vm = viewModel
        lowHurdleBinding.handler = this
        // The view lifecycle is used so the layout's LiveData bindings stop when the view is
        // destroyed, even if the fragment itself survives.
        lowHurdleBinding.lifecycleOwner = viewLifecycleOwner

        return lowHurdleBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each label is formatted with the label for paymentInstrument, so one string resource
        // serves every account type.
        lowHurdleBinding.viewCardInfo.activateCardNum.setBottomLabel(
            String.format(
                resources.getString(R.string.track_card_add_card_error_require_last4_digit),
                getAccountTypeLabel(paymentInstrument)
            )
        )
        lowHurdleBinding.viewCardInfo.cardCvv.setBottomLabel(
            String.format(resources.getString(R.string.track_card_error_require_cvv),
                getAccountTypeLabel(paymentInstrument))
        )
        lowHurdleBinding.viewCardInfo.cardExpiration.setBottomLabel(
            String.format(resources.getString(R.string.track_card_error_require_expire_date),
                getAccountTypeLabel(paymentInstrument))
        )
        viewModel.cardHolderName.value =
            AccountDataHolder.firstName + " " + AccountDataHolder.lastName
        viewModel.accountLastFour.value = AccountDataHolder.accountDisplayName()
        // orEmpty turns a missing DDA last four into an empty string before it is passed to the
        // span builder.
        viewModel.cardLastFourDisplay.value =
            SpannableBuilder.spannableStringFrontEnd(AccountDataHolder.getDdaLast4Pan().orEmpty(), 1)


        val cardInfo = lowHurdleBinding.viewCardInfo
        // These settings run after the formatted labels above, so this bottom label is the one
        // the card number field ends up showing.
        cardInfo.activateCardNum.apply {
            setIsTopLabelAutoDisplay(true)
            setTopLabelText(resources.getString(R.string.activate_card_hint_last_your_4))
            setBottomLabel(String.format(resources.getString(R.string.track_card_add_card_error_require_last4_digit), getAccountTypeLabel(paymentInstrument)))
            hint = resources.getString(R.string.activate_card_hint_Four)
        }

        // The expiration field keeps the formatted bottom label set earlier; only the hint and
        // top-label behaviour change here.
        cardInfo.cardExpiration.apply {
            setIsTopLabelAutoDisplay(true)
            hint = resources.getString(R.string.activate_card_hint_date)
        }

        // CVV gets its own top label here, while its formatted bottom label from above stays in
        // place.
        cardInfo.cardCvv.apply {
            setIsTopLabelAutoDisplay(true)
            hint = resources.getString(R.string.activate_card_hint_cvv)
            setTopLabelText(resources.getString(R.string.activate_card_label_cvv))
        }
        lowHurdleBinding.viewCardInfo.cardCvv.setRightClickListener(OnRightClickListener(this))
        // setExpirationDate below writes the chosen date back into this same field.
        setExpirationInput(lowHurdleBinding.viewCardInfo.cardExpiration)

        // Bind the input fields to their related LiveData text
        InputFieldBinder.bind(lowHurdleBinding.viewCardInfo.activateCardNum, viewModel.cardNumberText)
        InputFieldBinder.bind(lowHurdleBinding.viewCardInfo.cardCvv, viewModel.cvvText)
        InputFieldBinder.bind(lowHurdleBinding.viewCardInfo.cardExpiration, viewModel.cardExpirationText)

        // The SSN field sits directly on the root binding, not inside the card-info include.
        InputFieldBinder.bind(lowHurdleBinding.activateCardNumSsn, viewModel.ssnLast4Text)

        InputFieldBinder.bind(lowHurdleBinding.viewCardPin.activateCardPin, viewModel.pinText)

        // The confirmation field checks both the PIN length and that it equals the PIN
        val pinConfirmField = lowHurdleBinding.viewCardPin.activateCardPinConfirm
        pinConfirmField.setOnLoseFocusListener(
            OnLoseFocusListener(pinConfirmField, viewModel.checkLengthRule, viewModel.checkEqualsRule)
        )

        // The date-of-birth field is bound the same way as the other inputs, so its text reaches
        // dobText.
        InputFieldBinder.bind(lowHurdleBinding.tvDob, viewModel.dobText)


    }

    /**
     * The first group of observers runs per-field validation on the raw values, each tagged with
     * its field name. The second group reacts to the resulting error LiveData, each pairing its
     * own integer with a handler that wraps this fragment.
     */
    override fun observeViewModel() {

        val lifecycleOwner = viewLifecycleOwner
        // All of these use viewLifecycleOwner, so observers are removed with the view and are not
        // duplicated when the view is recreated.
        viewModel.cardNumber.observe(lifecycleOwner, viewModel.FieldValidationObserver("cardNumber"))
        viewModel.cardExpiration.observe(lifecycleOwner, viewModel.FieldValidationObserver("cardExpiration"))
        viewModel.CVV.observe(lifecycleOwner, viewModel.FieldValidationObserver("CVV"))

        viewModel.DOB.observe(lifecycleOwner, viewModel.FieldValidationObserver("DOB"))
        viewModel.IDLast4Digits.observe(lifecycleOwner, viewModel.FieldValidationObserver("IDLast4Digits"))

        viewModel.pin.observe(lifecycleOwner, viewModel.FieldValidationObserver("pin"))
        viewModel.pinConfirm.observe(lifecycleOwner, viewModel.FieldValidationObserver("pinConfirm"))

        // observe LiveData from ViewModel in xml, and check here if we get any error on UI
        viewModel.cardNumberError.observe(
            viewLifecycleOwner,
            TypedObserver(3, CardNumberErrorHandler(this))
        )
        // TypedObserver is an import alias of ObserverWrapper, so these calls create the same type
        // as the multi-line ones.
        viewModel.cardExpirationError.observe(viewLifecycleOwner, ObserverWrapper(26, CardExpirationErrorHandler(this)))
        viewModel.cardCVVError.observe(viewLifecycleOwner, ObserverWrapper(27, CardCvvErrorHandler(this)))
        viewModel.dobError.observe(viewLifecycleOwner, ObserverWrapper(28, DobErrorHandler(this)))
        viewModel.idLast4DigitsError.observe(viewLifecycleOwner, ObserverWrapper(29, IdLast4DigitsErrorHandler(this)))
        viewModel.pinError.observe(
            viewLifecycleOwner,
            TypedObserver(0, PinErrorHandler(this))
        )
        viewModel.pinConfirmError.observe(
            viewLifecycleOwner,
            TypedObserver(1, PinConfirmErrorHandler(this))
        )
        viewModel.termCheckError.observe(
            viewLifecycleOwner,
            TypedObserver(2, TermCheckErrorHandler(this))
        )

    }

    /**
     * Overrides the base hook so a selected date lands in the expiration field.
     */
    override fun setExpirationDate(date: String) {
        lowHurdleBinding.viewCardInfo.cardExpiration.setText(date)
    }

    fun navigateToNextStep() {
        // Popping to navpager_fragment non-inclusively removes this form and anything above it but
        // keeps the pager. The next destination is pushed on top of the pager, so Back returns
        // there and not to the form.
        val navController = NavHostFragment.findNavController(this)
        navController.popBackStack(R.id.navpager_fragment, false)

        if (isIdUploadRequired) {
            // The themed page receives a PageDomain whose positive button leads to idv_navigator
            // and whose negative button reads "do it later". The bundle also carries the IDV
            // source, the account type and ID, and a title stored under a key taken from
            // resources.
            navController.navigate(
                R.id.action_standard_themed_page_fragment,
                bundleOf(
                    "page_key" to PageDomain(
                        content = resources.getString(R.string.active_card_low_hurdle_content),
                        positiveButtonText = resources.getString(R.string.upload_id),
                        positiveButtonDestination = R.id.idv_navigator,
                        positiveButtonDestinationStyle = 3,
                        negativeButtonText = resources.getString(R.string.do_it_later)
                    ),
                    "intent_idv_source" to "intent_idv_lack_low_hurdle",
                    "accountType" to paymentInstrument,
                    "accountIdentifier" to paymentInstrumentId,
                    resources.getString(R.string.login_verification_code_title_key) to
                        resources.getString(R.string.title_verify_your_identity)
                ),
                null
            )
        } else {
            // The success screen is opened with no arguments and no navigation options.
            navController.navigate(R.id.dda_low_hurdle_success_fragment, null, null)
        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }

    /**
     * Returns a fixed 16 whatever the field or account type.
     */
    override fun getInputLimit(): Int {
        return 16
    }


}
