/*
 * Runs the secured card payment screen: it shows the spending account's available balance, loads
 * credit payment data and payment sources through SccPaymentViewModel, preselects an amount
 * option, and checks the typed amount against a minimum and maximum. onCreate reads the arguments
 * and resets the view model, onCreateView binds the layout, onViewCreated wires the listeners and
 * starts the loads, and observeViewModel reacts to each LiveData the view model emits. Submitting
 * leads to a themed result page whose content depends on success, pay-now versus scheduled, the
 * source type, the cure flag and a returned ACH token. The option rows and
 * clearPaymentOptionBackgrounds share viewModel.paymentOption, and the credit payment and error
 * observers share the retryAfterInsufficientFunds flag.
 */
package com.aldania.securedcard.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import base.BaseViewModelFragment
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.standardthemed.CommonDialogPara
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.Payment
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.securedcard.events.SccPaymentEvent
import common.ContextProvider
import common.toAmount
import databinding.FragmentSccPaymentBinding
import com.aldania.baseuilib.basecomponent.LoadingDialog
import java.math.BigDecimal
import java.util.Calendar
import kotlin.math.abs
import model.ServiceType
import service.SecuredCardService
import xf.AccountDataHolder
import sheet.IntroduceSCCPaymentBottomSheetDialog
import sheet.PaymentDateSheet
import sheet.PaymentSourceBottomSheet
import theme.ThemeManager
import theme.ThemeProvider
import util.DateFormatter
import util.MoneyFormatter
import util.SpannableLinkBuilder
import viewmodel.SccPaymentViewModel

/** Make a payment for secured card. */
class SCCPaymentFragment :
    BaseViewModelFragment<SccPaymentViewModel>(),
    PaymentSourceBottomSheet.OnSourceSelectedListener {
    /**
     * Built with this fragment. It is bound to the account in onViewCreated, reset before the ACH
     * landing navigation, and asked to prepare a full screen page before the result page is shown.
     */
    var securedCardService: SecuredCardService = SecuredCardService(this)
    /**
     * Theme primary color, resolved in onViewCreated before the first setSelectLabel call. It
     * falls back to 0 when the theme or color is missing and colors the link spans of both labels.
     */
    var primaryColor = 0
    lateinit var mBinding: FragmentSccPaymentBinding
    /**
     * Taken from the "payment_info" argument. When it is non-null, onViewCreated skips the initial
     * credit payment and source loads.
     */
    var payment: Payment? = null
    /**
     * The first entry of AccountDataHolder.sccAccounts, or null when that list is null.
     */
    var account: Sccaccount? = null
    /**
     * Set to true each time credit payments arrive and cleared after the next error event that has
     * content. While it is true, an insufficient funds error clears the amount instead of showing
     * a dialog.
     */
    var retryAfterInsufficientFunds = false
    /**
     * The last source id chosen in the source sheet. It becomes null when a source reload calls
     * onSourceSelected(null), and it is passed on in the relink bundle.
     */
    var sourceAccountIdentifier: String? = null
    var onSuccessCallback: LoadingDialog? = null
    /**
     * Returned by getBindingVariable as the binding variable id.
     */
    val viewModelId = 1

    /**
     * The payment date can be picked only for non-ACH sources. After a change, the amount is
     * revalidated and the summary rebuilt, and ACH detail is loaded only when an ACH source is
     * chosen and no detail has been fetched yet.
     */
    override fun onSourceSelected(sourceAccountId: String?) {
        sourceAccountIdentifier = sourceAccountId
        viewModel.isDateEnabled.value = !viewModel.isAchSource
        viewModel.validateAmount()
        SccPaymentViewModel.refreshSummary(viewModel)
        if (viewModel.isAchSource && viewModel.achSourceDetail == null) {
            viewModel.loadAchSourceDetail()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The payment is read only when the key exists, so a missing argument leaves it null and
        // the loads in onViewCreated run.
        arguments?.takeIf { bundle -> bundle.containsKey("payment_info") }?.let {
            payment = it.getParcelable("payment_info")
        }
        // The reset runs before the cure flag is read, so the argument value is applied after the
        // reset.
        viewModel.resetState()
        arguments?.takeIf { bundle -> bundle.containsKey("INTENT_IS_CURE") }?.let {
            viewModel.isCure = it.getBoolean("INTENT_IS_CURE")
        }
        account = AccountDataHolder.sccAccounts?.get(0)
        // selectedDate is shared through PaymentDateSheet, so it is set back to the current time
        // each time this screen is created.
        PaymentDateSheet.selectedDate = Calendar.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentSccPaymentBinding.inflate(inflater, container, false)
        // A lifecycle owner is needed for LiveData expressions in the layout to update the views.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.viewModel = viewModel
        mBinding.theme = ThemeManager.theme.value as ThemeProvider?
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The page view is reported on every resume, not only the first.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.SccMakePayment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The balance is formatted with the pattern ###,##0.00, so 1234.5 becomes "1,234.50".
        val string =
            getString(
                R.string.scc_payment_available,
                MoneyFormatter.format(AccountDataHolder.ddaAccountInfo()?.availablebalance, "###,##0.00")
            )
        mBinding.tvAvailableBalance.text = string
        // The amount field accepts decimals, is centered, starts at "$0.00", and opens the
        // keyboard when it gains focus.
        mBinding.etAmount.apply {
            integerOnly = false
            mEditTextView.gravity = Gravity.CENTER
            originEditText.setText("\$0.00")
            originEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showKeyboard(originEditText)
                }
            }
        }

        primaryColor = mBinding.theme?.let { it.getColor(it.themeGlobal()?.color?.primary) } ?: 0

        val sccAccount = account
        // The service is bound only when both the account and its identifier exist.
        sccAccount?.accountidentifier?.let { accountIdentifier ->
            securedCardService.bindAccount(this, accountIdentifier)
        }
        // All three rows go through selectPaymentOption, which tells them apart by comparing the
        // clicked view with each binding row.
        mBinding.llMin.setOnClickListener { selectPaymentOption(mBinding.llMin) }
        mBinding.llStatement.setOnClickListener { selectPaymentOption(mBinding.llStatement) }
        mBinding.llCurrent.setOnClickListener { selectPaymentOption(mBinding.llCurrent) }
        // After each text change, the label is recomputed against the field's minimum and maximum.
        mBinding.etAmount.setOnTextAfterChangedListener { updateSelectLabel() }
        mBinding.btnPay.setOnClickListener { viewModel.submitPayment() }
        mBinding.rlPaymentSource.setOnClickListener {
            // This fragment is the listener, so a choice comes back through onSourceSelected and a
            // dismissal through onSourceSheetDismissed.
            PaymentSourceBottomSheet(this).show(childFragmentManager, null)
        }
        mBinding.rlPaymentDate.setOnClickListener {
            PaymentDateSheet().show(childFragmentManager, null)
        }
        // Loads start only when no payment argument was passed. Without an account, sources are
        // requested with an empty identifier.
        if (payment == null) {
            viewModel.startLoading()
            viewModel.loadCreditPayments()
            viewModel.loadPaymentSources(account?.accountidentifier.orEmpty())
        }
        SccPaymentEvent.pendingText = ""
        val linkText = getString(R.string.scc_payment_input_label_light)
        val fullText = getString(R.string.scc_payment_input_label)
        // Tapping the linked part of the input label focuses the amount field, resets it to
        // "$0.00" and shows the keyboard.
        val builder =
            SpannableLinkBuilder.build(
                linkText, fullText, primaryColor, null, 0,
                { focusAmountInput() }
            )
        mBinding.tvInputLabel.text = builder
        mBinding.tvInputLabel.linksClickable = true
        mBinding.tvInputLabel.movementMethod = LinkMovementMethod.getInstance()

        // The select label starts in its neutral, non-error color.
        setSelectLabel(getString(R.string.scc_payment_select_label), false)
    }

    override fun observeViewModel() {
        // The result page sends "intent_need_back" through the backBundle built in the
        // paymentStatus observer, so this listener leaves the payment screen after the user closes
        // that page.
        parentFragmentManager.setFragmentResultListener("request_key_make_pay", viewLifecycleOwner) { _, result ->
            if (result.getBoolean("intent_need_back")) {
                findNavController().navigateUp()
            }
        }
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner) {}
        // A failed load shows a generic error dialog, and its OK button leaves the screen.
        viewModel.loadStatus.observe(viewLifecycleOwner) {
            if (!it.isSuccess) {
                BaseFragment.showDialog(
                    this, null, getString(R.string.error_msg), getString(R.string.ok)
                ) { findNavController().navigateUp() }
            }
        }
        // Each change to the payment amount is revalidated.
        viewModel.paymentAmount.observe(viewLifecycleOwner) { viewModel.validateAmount() }
        viewModel.paymentAmounts.observe(viewLifecycleOwner) {}
        // getContentIfNotHandled returns the content only once, so a replayed event does nothing.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            val result = it.getContentIfNotHandled()
            if (result != null) {
                val title = result.first
                if (!title.isNullOrEmpty()) {
                    // An insufficient funds error that arrives while the flag is set clears the
                    // amount silently. Any other error, or a later insufficient funds error, shows
                    // a dialog.
                    if (title == getString(R.string.schedule_error_insufficient_funds_title) &&
                        retryAfterInsufficientFunds
                    ) {
                        // Insufficient funds right after loading: clear the amount instead of showing a dialog
                        resetAmountInput()
                    } else {
                        BaseFragment.showDialog(
                            this, title as String, result.second as String, getString(R.string.ok)
                        ) {
                            // Once the dialog is dismissed, an insufficient funds error also
                            // clears the amount.
                            if (result.first == getString(R.string.schedule_error_insufficient_funds_title)) {
                                resetAmountInput()
                            }
                        }
                    }
                }
                // The flag is cleared after any event with content, even one with an empty title
                // that showed nothing.
                retryAfterInsufficientFunds = false
            }
        }
        viewModel.paymentSourcesStatus.observe(viewLifecycleOwner) { updateSelectLabel() }
        // Adding a bank moves to the ACH landing page only when the account has the
        // FundAccountViaExternalBankAccount service. Without an account id, the tap does nothing.
        viewModel.addBankEvent.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) {
                val accountId = account?.accountidentifier
                val isAllowed =
                    if (accountId != null) {
                        securedCardService.hasService(ServiceType.FundAccountViaExternalBankAccount, accountId)
                    } else {
                        false
                    }
                if (isAllowed) {
                    findNavController().apply {
                        // The service state is reset before moving to the landing page.
                        // sourceScreenId tells that page which screen started the flow.
                        securedCardService.reset()
                        navigate(
                            R.id.ach_pull_landing_fragment,
                            Bundle().apply {
                                putBoolean("INTENT_ADD_ACH_CARD_CHANNEL", true)
                                putInt("sourceScreenId", R.id.sccPayment)
                            },
                            null
                        )
                    }
                }
            }
        }
        // Each emission first applies the default grey color and medium font to the due text, and
        // the past-due branch then replaces them.
        viewModel.creditPayments.observe(viewLifecycleOwner) { creditPaymentsResp ->
            mBinding.tvPaymentDue.setTextColor(
                mBinding.theme?.let { it.getColor(it.themeGlobal()?.color?.grey10) } ?: 0
            )
            mBinding.tvPaymentDue.typeface =
                mBinding.theme?.let { it.getFont(it.themeGlobal()?.font?.mediumText)?.typeface }
            if (viewModel.creditPayments.value?.payment?.ispastdue == true) {
                mBinding.tvPaymentDue.text = getString(R.string.scc_hub_payment_past_due)
                mBinding.tvPaymentDue.typeface =
                    mBinding.theme?.let { it.getFont(it.themeGlobal()?.font?.mediumTextEmphasis)?.typeface }
                mBinding.tvPaymentDue.setTextColor(
                    mBinding.theme?.let { it.getColor(it.themeGlobal()?.color?.error) } ?: 0
                )
            } else if (viewModel.hasUpcomingPayment.value == true) {
                if (viewModel.showDueDate) {
                    val paymentDueDate = viewModel.paymentDueDate
                    val text =
                        getString(R.string.payment_due_a_payment, viewModel.paymentDueDate)
                    val blackColor = mBinding.theme?.let { it.getColor(it.themeGlobal()?.color?.black) } ?: 0
                    mBinding.tvPaymentDue.text =
                        SpannableLinkBuilder.build(
                            paymentDueDate, text, blackColor, null, 1,
                            {}
                        )
                } else {
                    mBinding.tvPaymentDue.text = getString(R.string.scc_no_payment_necessary)
                }
            } else {
                mBinding.tvPaymentDue.text = ""
            }
            // Typing in the field clears the option highlights, which also sets paymentOption to
            // "otherAmount".
            mBinding.etAmount.textChangedCallback = { clearPaymentOptionBackgrounds() }
            // The posted balance sets the maximum and the remaining minimum due sets the minimum
            // that updateSelectLabel compares against.
            mBinding.etAmount.mMaxAmount =
                creditPaymentsResp.sccbalance?.postedbalance.toAmount()
            mBinding.etAmount.setInputMin(
                creditPaymentsResp.payment?.remainingminimumdue.toAmount())
            retryAfterInsufficientFunds = true

            viewModel.creditPayments.value?.let { paymentResp ->
                val balance = paymentResp.payment?.remainingbalancedue ?: BigDecimal.ZERO
                val availableBalance = AccountDataHolder.ddaAccountInfo()
                    ?.availablebalance ?: BigDecimal.ZERO

                // Only the first matching case is used. For example, a balance due of 120 with 200
                // available picks the statement row. A balance due of 120 with 50 available and 25
                // minimum due picks the minimum row. A balance due of 0, minimum 0 and posted 30
                // picks the current row. If nothing is positive, no row is selected.
                when {
                    // Available balance covers the remaining balance due, which is above zero
                    availableBalance >= balance && balance > BigDecimal.ZERO -> {
                        selectPaymentOption(mBinding.llStatement)
                    }

                    // Check if Minimum payment is greater than Zero
                    (
                        paymentResp.payment
                            ?.remainingminimumdue
                            ?: BigDecimal.ZERO
                        ) > BigDecimal.ZERO -> {
                        selectPaymentOption(mBinding.llMin)
                    }

                    // Otherwise fall back to the current balance if it is greater than Zero
                    (
                        paymentResp.sccbalance
                            ?.postedbalance
                            ?: BigDecimal.ZERO
                        ) > BigDecimal.ZERO -> {
                        selectPaymentOption(mBinding.llCurrent)
                    }
                }
            }
        }
        // isSuccessWithFirstTime returns null, false or true. Null does nothing, false builds an
        // error page, and true builds a success page.
        viewModel.paymentStatus.observe(viewLifecycleOwner) { status ->
            val resultBundle = Bundle().apply {
                putBoolean("intent_need_back", true)
            }
            // This pair becomes backBundle on the success pages, and it triggers the
            // "request_key_make_pay" listener above.
            val onActionButtonClick = Pair("request_key_make_pay", resultBundle)
            status?.isSuccessWithFirstTime()?.let { isSuccessWithFirstTime ->
                onSuccessCallback?.dismiss()
                val bundle = Bundle()
                val publicToken = viewModel.payOffResponse?.achpublictoken
                // A non-blank ACH public token in the payoff response means the source needs
                // relinking. On success, this replaces the page with the relink page.
                val isUpdateWarningCard = !publicToken.isNullOrBlank()
                val iconType = StandardThemedPageFragment.IconType.WARNING
                var page: PageDomain
                if (!isSuccessWithFirstTime) {
                    // getErrorMessage supplies a string resource for the title and ready-made text
                    // for the content.
                    val title = resources.getString(viewModel.getErrorMessage().first)
                    val subTitle = viewModel.getErrorMessage().second
                    val btnTxt = getString(R.string.ok)
                    val regularText = mBinding.theme?.themeGlobal()?.font?.regularText
                    val mediumTitleEmphasis = mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis
                    page =
                        PageDomain(
                            isShowActionBar = false,
                            iconType = iconType,
                            title = title,
                            content = subTitle,
                            positiveButtonText = btnTxt,
                            positiveButtonDestinationStyle = 1,
                            titleFont = mediumTitleEmphasis,
                            contentFont = regularText
                        )
                } else {
                    // If user come from scc cure flow
                    val hasActionBtn: CommonDialogPara? =
                        if (viewModel.isCure) {
                            CommonDialogPara(
                                bodyText = getString(R.string.payment_cure_success_body),
                                positiveText = getString(R.string.ok)
                            )
                        } else {
                            null
                        }
                    // Pay-now success uses separate wording for ACH and non-ACH sources. A
                    // scheduled payment uses the calendar icon and puts the formatted amount and
                    // chosen date into its text.
                    if (viewModel.isPayNow()) {
                        val successIcon = StandardThemedPageFragment.IconType.SUCCESS
                        if (viewModel.isAchSource) {
                            val title = getString(R.string.payment_ach_success)
                            val subTitle = getString(R.string.payment_ach_success_content)
                            val btnTxt = getString(R.string.done)
                            val regularText = mBinding.theme?.themeGlobal()?.font?.regularText
                            val mediumTitleEmphasis = mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis
                            page =
                                PageDomain(
                                    isShowActionBar = false,
                                    iconType = successIcon,
                                    title = title,
                                    content = subTitle,
                                    positiveButtonText = btnTxt,
                                    positiveButtonDestinationStyle = 1,
                                    titleFont = mediumTitleEmphasis,
                                    contentFont = regularText,
                                    dialog = hasActionBtn,
                                    backBundle = Pair(onActionButtonClick.first, onActionButtonClick.second)
                                )
                        } else {
                            val title = getString(R.string.payment_success)
                            val subTitle = getString(R.string.payment_success_content)
                            val btnTxt = getString(R.string.done)
                            val regularText = mBinding.theme?.themeGlobal()?.font?.regularText
                            val mediumTitleEmphasis = mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis
                            page =
                                PageDomain(
                                    isShowActionBar = false,
                                    iconType = successIcon,
                                    title = title,
                                    content = subTitle,
                                    positiveButtonText = btnTxt,
                                    positiveButtonDestinationStyle = 1,
                                    titleFont = mediumTitleEmphasis,
                                    contentFont = regularText,
                                    dialog = hasActionBtn,
                                    backBundle = Pair(onActionButtonClick.first, onActionButtonClick.second)
                                )
                        }
                    } else {
                        val title = getString(R.string.schedule_success)
                        val subTitle =
                            getString(
                                R.string.schedule_success_content,
                                MoneyFormatter.format(viewModel.paymentAmount.value, "###,##0.00"),
                                viewModel.paymentDate.value
                            )
                        val subContent = getString(R.string.schedule_success_sub_content)
                        val btnTxt = getString(R.string.done)
                        val regularText = mBinding.theme?.themeGlobal()?.font?.regularText
                        val mediumTitleEmphasis = mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis
                        page =
                            PageDomain(
                                isShowActionBar = false,
                                iconType = StandardThemedPageFragment.IconType.CALENDER,
                                title = title,
                                content = subTitle,
                                subContent = subContent,
                                positiveButtonText = btnTxt,
                                positiveButtonDestinationStyle = 1,
                                titleFont = mediumTitleEmphasis,
                                contentFont = regularText,
                                dialog = hasActionBtn,
                                backBundle = Pair(onActionButtonClick.first, onActionButtonClick.second)
                            )
                    }
                    // The relink page has a sign-in button leading to the ACH web view and a
                    // cancel button, and it takes no backBundle.
                    if (isUpdateWarningCard) {
                        val isMigration = viewModel.payOffResponse?.migration == true
                        var title =
                            getString(R.string.payment_account_credentials_changed)
                        var descriptionHtml =
                            getString(R.string.payment_account_credentials_relink)
                        // With migration flagged in the response and ACH migration enabled, the
                        // title names the ACH source whose identifier matches selectedSourceId. It
                        // becomes "" when there is no match or no current context.
                        if (isMigration && AccountDataHolder.isAchMigrationEnabled) {
                            // Name the linked bank account that needs to be relinked
                            title =
                                viewModel.paymentResources
                                    ?.sources
                                    ?.filter { element ->
                                        element.type == "ach" &&
                                            element.accountidentifier == viewModel.selectedSourceId
                                    }
                                    ?.firstOrNull()
                                    ?.let { bankInfo ->
                                        ContextProvider.currentContext()
                                            ?.getString(
                                                R.string.ach_transfer_relink_bank_account,
                                                bankInfo.name,
                                                bankInfo.last4digits
                                            )
                                    } ?: ""
                            descriptionHtml =
                                getString(R.string.ach_transfer_relink_description)
                        }
                        val primaryButtonText =
                            getString(R.string.payment_sign_in_again)
                        val secondaryButtonText = getString(R.string.cancel)
                        val headerFont =
                            mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis
                        val descriptionFont =
                            mBinding.theme?.themeGlobal()?.font?.regularText
                        securedCardService.prepareFullScreenPage()
                        page =
                            PageDomain(
                                isShowActionBar = false,
                                iconType = iconType,
                                title = title,
                                content = descriptionHtml,
                                positiveButtonText = primaryButtonText,
                                positiveButtonDestination = R.id.ach_pull_web_view_fragment,
                                positiveButtonDestinationStyle = 2,
                                negativeButtonText = secondaryButtonText,
                                titleFont = headerFont,
                                contentFont = descriptionFont
                            )
                    }
                }

                // The page travels under "page_key" with an empty navigation title.
                bundle.putParcelable("page_key", page)
                bundle.putString("navigation_title", "")

                // Only the relink case adds the action, token, source id, screen id and migration
                // flag that the web view flow reads.
                if (isUpdateWarningCard) {
                    bundle.putString("action", "update")
                    bundle.putString("publicToken", publicToken.toString())
                    bundle.putString("sourceAccountIdentifier", sourceAccountIdentifier)
                    bundle.putInt("sourceScreenId", R.id.sccPayment)
                    bundle.putBoolean("migration", viewModel.payOffResponse?.migration ?: false)
                }
                // navigate to Status Fragment
                NavHostFragment.findNavController(this)
                    .apply {
                        securedCardService.prepareFullScreenPage()
                        navigate(R.id.standard_themed_page_fragment, bundle, null)
                    }
            }
        }
        // A reload event is treated as choosing no source, which clears sourceAccountIdentifier
        // and reruns the date, validation and summary updates.
        viewModel.reloadSourcesEvent.observe(viewLifecycleOwner) {
            onSourceSelected(null)
        }
        // After an ACH account is linked elsewhere, the sources are fetched again for this
        // account.
        parentFragmentManager.setFragmentResultListener("request_key_ach_link_success", viewLifecycleOwner) { _, _ ->
            viewModel.loadPaymentSources(account?.accountidentifier.orEmpty())
        }
    }

    /**
     * The amount goes back to "$0.00" and the label is recomputed, so with a positive minimum it
     * shows the below-minimum error. The highlights are cleared, which sets paymentOption to
     * "otherAmount".
     */
    private fun resetAmountInput() {
        mBinding.etAmount.originEditText.setText("\$0.00")
        updateSelectLabel()
        clearPaymentOptionBackgrounds()
    }

    private fun focusAmountInput() {
        mBinding.etAmount.originEditText.requestFocus()
        mBinding.etAmount.originEditText.setText("\$0.00")
        showKeyboard(mBinding.etAmount.originEditText)
    }

    /**
     * The final amount is compared with inputMin and mMaxAmount using compareTo, so the scale of
     * the BigDecimal values does not matter. With min 25 and max 300: 10 gives 1, 25 and 300 give
     * 2, and 301 gives 3.
     */
    fun updateSelectLabel() {
        var getAmountGreaterStatus = 0
        mBinding.etAmount.apply {
            getAmountGreaterStatus =
                if (getFinalAmount().compareTo(inputMin) < 0) {
                    1
                } else if (getFinalAmount().compareTo(inputMin) >= 0 &&
                    getFinalAmount().compareTo(mMaxAmount) <= 0
                ) {
                    2
                } else if (getFinalAmount().compareTo(mMaxAmount) > 0) {
                    3
                } else {
                    1
                }
        }
        when (getAmountGreaterStatus) {
            // payment less than min payment
            1 -> {
                setSelectLabel(getString(R.string.scc_payment_select_label_less_error), true)
            }

            2 -> {
                setSelectLabel(getString(R.string.scc_payment_select_label), false)
            }

            // Going over the maximum is an error for pay-now. A scheduled payment shows the
            // current balance wording in the neutral color instead.
            3 -> {
                if (viewModel.isPayNow()) {
                    setSelectLabel(getString(R.string.scc_payment_select_label_more_error), true)
                } else {
                    // for schedule only
                    setSelectLabel(getString(R.string.scc_payment_select_label_current), false)
                }
            }
        }
    }

    /**
     * All rows are cleared first, which sets paymentOption to "otherAmount", and then the chosen
     * row sets its own option. That order must stay, or the option would be overwritten. A view
     * that matches no row stays highlighted with "otherAmount".
     */
    fun selectPaymentOption(view: View) {
        clearPaymentOptionBackgrounds()
        view.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.shape_blue_selected_background)

        if (view == mBinding.llMin) { // Minimum button
            setSelectLabel(getString(R.string.scc_payment_select_label_min), false)
            // The amount comes from the preformatted strings in paymentAmounts, or "" when they
            // are not loaded yet.
            mBinding.etAmount.setText(viewModel.paymentAmounts.value?.minimumPayment ?: "")
            viewModel.paymentOption = "minimumPayment"
        } else if (view == mBinding.llStatement) { // statement button
            setSelectLabel(getString(R.string.scc_payment_select_label_state), false)
            mBinding.etAmount.setText(viewModel.paymentAmounts.value?.statementBalance ?: "")
            viewModel.paymentOption = "statementBalance"
        } else if (view == mBinding.llCurrent) { // balance button
            setSelectLabel(getString(R.string.scc_payment_select_label_current), false)
            mBinding.etAmount.setText(viewModel.paymentAmounts.value?.currentBalance ?: "")
            viewModel.paymentOption = "currentBalance"
        }

        // The amount is validated and the summary rebuilt after the new value is set. The keyboard
        // is hidden because the amount came from a row, not from typing.
        viewModel.validateAmount()
        SccPaymentViewModel.refreshSummary(viewModel)
        hideKeyboard()
    }

    fun clearPaymentOptionBackgrounds() {
        mBinding.llMin.background = null
        mBinding.llStatement.background = null
        mBinding.llCurrent.background = null
        viewModel.paymentOption = "otherAmount"
    }

    /**
     * The label color is the error color or grey7. The linked part opens the introduction sheet.
     */
    fun setSelectLabel(
        label: String,
        isError: Boolean
    ) {
        mBinding.tvSelectLabel.setTextColor(
            if (isError) {
                mBinding.theme?.let { it.getColor(it.themeGlobal()?.color?.error) } ?: 0
            } else {
                mBinding.theme?.let { it.getColor(it.themeGlobal()?.color?.grey7) } ?: 0
            }
        )
        val linkText = getString(R.string.scc_payment_select_label_light)
        val builder =
            SpannableLinkBuilder.build(linkText, label, primaryColor, null, 0, {
                // Ignore taps that come within 500 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is shared through DateFormatter. A tap is ignored when it comes
                // less than 500 ms after the last accepted tap, and abs also covers a clock that
                // moved backwards. With accepted taps at 1000 and 1300, the second is ignored, so
                // a tap at 1600 opens the sheet again.
                val isFastClick =
                    if (abs(currentTimeMillis - DateFormatter.lastClickTime) < 500L) {
                        true
                    } else {
                        DateFormatter.lastClickTime = currentTimeMillis
                        false
                    }
                if (!isFastClick) {
                    val dialog = IntroduceSCCPaymentBottomSheetDialog()
                    val fragmentManager = childFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    // Any sheet already shown under the same tag is removed in the same
                    // transaction that shows the new one, so only one instance stays attached.
                    fragmentManager.findFragmentByTag("IntroduceSCCPaymentBottomSheetDialog")?.let {
                        transaction.remove(it)
                    }
                    dialog.show(transaction, "IntroduceSCCPaymentBottomSheetDialog")
                }
            })
        mBinding.tvSelectLabel.text = builder
        mBinding.tvSelectLabel.linksClickable = true
        mBinding.tvSelectLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getViewModelClass(): Class<SccPaymentViewModel> {
        return SccPaymentViewModel::class.java
    }

    override fun getBindingVariable(): Int {
        return viewModelId
    }

    /**
     * Closing the source sheet without a choice tells the view model to restore its source.
     */
    override fun onSourceSheetDismissed() {
        viewModel.restoreSource()
    }
}
