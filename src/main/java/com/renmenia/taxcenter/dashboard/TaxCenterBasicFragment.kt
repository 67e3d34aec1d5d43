package com.renmenia.taxcenter.dashboard

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus
import com.renmenia.commonui.ext.SpanInfo
import com.renmenia.commonui.ext.applySpanList
import com.renmenia.commonui.ext.applySpanToText
import com.renmenia.commonui.ext.applySpanToView
import com.renmenia.commonui.ext.applyStyleSpan
import com.renmenia.commonui.ext.copyTextToClipboard
import com.renmenia.commonui.ext.findSpanRange
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.extentions.slideToggle
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.taxcenter.databinding.TaxCenterDashboardBinding
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

open class TaxCenterBasicFragment : BaseFeatureEligibilityFragment() {
    /**
     * Resolved from Koin on first use. SYNCHRONIZED makes concurrent first reads get one instance.
     */
    val themeModel: ThemeModel by lazy(SYNCHRONIZED) {
        get()
    }
    val viewModel: TaxCenterDashboardViewModel by viewModel()

    private val namePartCount = 3

    lateinit var binding: TaxCenterDashboardBinding
    @Suppress("PropertyName")
    var expandedView: View? = null

    /**
     * Final, so subclasses cannot change view setup. They customize behavior through the open
     * hooks instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TaxCenterDashboardBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        // Needed for the theme and other bound LiveData in the layout to update with this
        // fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the secured card status is fetched again when the user returns
        // to this screen.
        viewModel.launch(
            FetchSecurityCardCoroutine(viewModel, null),
            SecuredCardStatusMapper(viewModel),
            DashboardErrorHandler(viewModel),
        )
    }

    /**
     * The view is built in this order: static text, then accordions, then feature-gated cards, and
     * finally the observers.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        binding.descriptionEasy.applySpanToText(text = getString(R.string.description_easy_bold))
        binding.descriptionFast.applySpanToText(text = getString(R.string.description_fast_bold))

        with(binding) {
            footerTextView.text = footerTextView.applySpanToText(
                text = getString(R.string.description_safe_bold),
                spannableText = getString(R.string.description_safe, AppConfig.partnerName)
            )
        }

        with(binding.fourthAccordion) {
            // Opens the fourth accordion on start and records its content as the open section, so
            // opening another section collapses this one.
            accordionCardLayout.performClick()
            expandedView = binding.saveToFileExpand.saveToFileView
            setOnCollapseListener { _, isExpanded ->
                binding.saveToFileExpand.saveToFileView.toggleExpandedView(isExpanded)
            }
        }
        binding.saveToFileExpand.fileSelfInfoDescription.applySpanToText(text = getString(R.string.before_you_file_ssn_bold))

        with(binding.saveToFileExpand) {
            fileFormsInfoDescription.applySpanToText(text =  getString(R.string.before_you_file_form_bold))
            fileANInfoDescription.applySpanToText(text =  getString(R.string.before_you_file_an_bold))
        }

        val creditSpannable = getString(R.string.before_you_credit_url)
        // The bold-formatted result is passed to the link step below as converted, so this call
        // must run first.
        val clearCredit = binding.saveToFileExpand.creditTextView.applySpanToText(
            text = getString(R.string.before_you_credit_bold),
            spannableText = getString(R.string.before_you_credit)
        )
        binding.saveToFileExpand.creditTextView.applySpanToView(
            text = creditSpannable,
            converted = clearCredit,
            onClick = CreditUrlAction(this),
            color = ThemeUtils.toColorInt(themeModel.linkColor),
            shouldClear = true
        )

        binding.saveToFileExpand.fileChildcareDescription.applySpanToText(
            text = getString(R.string.before_you_records_bold)
        )

        val pinSpannable = getString(R.string.before_you_pin_url)
        val clearPin = binding.saveToFileExpand.pinTextView.applySpanToText(
            text = getString(R.string.before_you_pin_bold),
            spannableText = getString(R.string.before_you_pin)
        )
        binding.saveToFileExpand.pinTextView.applySpanToView(
            text = pinSpannable,
            converted = clearPin,
            onClick = PinUrlAction(this),
            color = ThemeUtils.toColorInt(themeModel.linkColor),
            shouldClear = true
        )
        val howToFileText = getString(R.string.how_to_file2_description, AppConfig.partnerName)
        binding.howToDepositExpand.howToDepositText.text = SpannableString(
            howToFileText
        ).apply {
            // If the title is not found in the text, no bold span is applied. The returned pair
            // holds the start and end of the bold range.
            getString(R.string.how_to_file2_title).findSpanRange(howToFileText, false)?.apply {
                applyStyleSpan(Typeface.BOLD, first, second)
            }
        }
        // These constants are false, so this block stays hidden even though its accordion still
        // gets a listener.
        binding.howToDepositExpand.itemView.isVisible = SHOW_HOW_TO_DEPOSIT_BLOCK
        binding.secondAccordion.setOnCollapseListener(HowToDepositAccordionListener(this))
        setupAfterFileSection()

        binding.plansForRefundExpand.itemView.isVisible =
            SHOW_PLANS_FOR_REFUNDS_BLOCK
        binding.thirdAccordion.setOnCollapseListener(PlansForRefundExpandLambda(this))

        binding.plansForRefundExpand.billPayCard.apply {
            // The click handler is attached only when the card is shown.
            isVisible = isFeatureEnabled(FeatureKey.BillPay, accountIdentifier, false)
            if(isVisible) setButtonClickListener { onPlansStepOne() }
        }

        binding.plansForRefundExpand.cardSwapCard.apply {
            isVisible = isFeatureEnabled(FeatureKey.CardSwap, accountIdentifier, false)
            if(isVisible) setButtonClickListener { onPlansStepTwo() }
        }

        binding.plansForRefundExpand.vaultCard.apply {
            isVisible = isFeatureEnabled(FeatureKey.Vault, accountIdentifier, false)
            if(isVisible) setButtonClickListener { onPlansCardHidden() }
        }

        binding.plansForRefundExpand.securedCreditCardView.apply {
            isVisible = isFeatureEnabled(FeatureKey.SecuredCreditCard, accountIdentifier, false)
            if(isVisible)
                // Secured card status is observed only when its view is shown, so
                // onCardStatusChanged-style updates never reach a hidden view.
                viewModel.sccStatusStateView.observe(viewLifecycleOwner,
                    ShowStatusLambda(this@TaxCenterBasicFragment)
                )
        }

        binding.summaryInclude.helpCenterTextView.applySpanToText(
            text = getString(R.string.tax_refund_help_center),
            onClick = HelpCenterAction(this),
            color = ThemeUtils.toColorInt(themeModel.linkColor)
        )

        val popularWaysSpanList = arrayListOf(
            SpanInfo(
                getString(R.string.deposit_account_agreement),
                DdaAgreementAction(this),
                ThemeUtils.toColorInt(themeModel.linkColor)
            ),
            SpanInfo(
                getString(R.string.tax_refund_fdic_url),
                FdicUrlAction(this),
                ThemeUtils.toColorInt(themeModel.linkColor)
            )
        )

        binding.summaryInclude.interestPaidTextView.applySpanList(
            spanList = popularWaysSpanList
        )

        observeViewModel()
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    open fun observeViewModel() {
        viewModel.accountDetailsStateView.observe(
            viewLifecycleOwner
        ) { uiState ->
            handleUiState(
                uiState = uiState,
                onError = { hideProgress(); showGenericErrorDialog(GenericErrorRetry(this))},
                onData = { showAccountDetails(it) }
            )
        }

        // The observer is registered above, so each view creation triggers a fresh account-details
        // fetch whose result goes to showAccountDetails.
        viewModel.launchWithLiveData(FetchAccountDetailsCoroutine(viewModel, null),viewModel.accountDetailsState)
    }

    fun showAccountDetails(accountDetails: AccountDetailsResponse?) {
        hideProgress()
        binding.howToDepositExpand.accountDetails.partnerName.text = AppConfig.partnerName
        // With null details or no deposit information, only the partner name is shown and the copy
        // views get no click handler.
        accountDetails?.directDepositInformation?.let { depositInfo ->
            depositInfo.accountNumber.chunked(namePartCount).joinToString(" ").let { accountNumber ->
                binding.howToDepositExpand.accountDetails.accountNumber.text = accountNumber
                binding.howToDepositExpand.accountDetails.copyAccountNumberView.setOnClickListener { copyToClipboard(accountNumber) }
            }
            depositInfo.routingNumber.chunked(namePartCount).joinToString(" ").let { routingNumber ->
                binding.howToDepositExpand.accountDetails.routingNumber.text = routingNumber
                binding.howToDepositExpand.accountDetails.copyRoutingNumberView.setOnClickListener { copyToClipboard(routingNumber) }
            }
        }
    }

    fun copyToClipboard(text: String) {
        copyTextToClipboard(text, getString(R.string.copied_to_clipboard), themeModel)
        // Logs an event on every copy, for both account and routing numbers.
        viewModel.logEvent("Tax_info", "copy")
    }

    // Collapses the previously expanded section and slides this one in or out.
    private fun View.toggleExpandedView(isExpanded: Boolean) {
        // The previous section must be collapsed before expandedView is reassigned, or its
        // reference is lost and it stays open.
        expandedView?.slideToggle(false, duration = SLIDE_DURATION)
        // When the section reports it was expanded it is now closing, so nothing stays tracked;
        // otherwise this view becomes the open one that the next toggle will collapse.
        expandedView = if (isExpanded) null else this
        slideToggle(!isExpanded, duration = SLIDE_DURATION)
    }

    open fun onStartFilingClick() {

    }

    open fun onIrsLinkOneClick() {

    }

    open fun onIrsLinkTwoClick() {

    }

    open fun onRefundStepOne() {

    }

    open fun onRefundStepTwo() {

    }

    open fun onRefundStepThree() {

    }

    fun setupAfterFileSection() {
        // Starts hidden; the first accordion's collapse listener slides it in and out.
        binding.afterFileExpand.itemView.isVisible = false

        with(binding.firstAccordion) {
            setOnCollapseListener { _, isExpanded ->
                binding.afterFileExpand.itemView.toggleExpandedView(isExpanded)
            }
        }
        val irsUrlSpanPair = arrayListOf(
            SpanInfo(getString(R.string.file_call_irs_link1_text), onClick = { onIrsLinkOneClick() }, color =ThemeUtils.toColorInt(themeModel.linkColor)),
            SpanInfo(getString(R.string.file_call_irs_link2_text), onClick = { onIrsLinkTwoClick() }, color = ThemeUtils.toColorInt(themeModel.linkColor))
        )

        binding.afterFileExpand.afterFileDescriptionTextView.applySpanList(irsUrlSpanPair)

        // Without notification settings the action and its extra text and view are hidden, so
        // onStartFilingClick is never reached.
        if (isFeatureEnabled(FeatureKey.NotificationSettings)) {
            binding.afterFileExpand.actionView.apply {
                // A color int of 0 is fully transparent, so the action view's background tint is
                // cleared.
                backgroundTintList = ColorStateList.valueOf(0)
                setOnClickListener {
                    onStartFilingClick()
                }
            }
        } else {
            binding.afterFileExpand.apply {
                actionView.isVisible = false
                hiddenTextView.isVisible = false
                hiddenView.isVisible = false
            }
        }
    }

    open fun onPlansStepOne() {

    }

    open fun onPlansStepTwo() {

    }

    open fun onRefreshData() {}

    @Suppress("MemberVisibilityCanBePrivate")
    open fun onCardStatusChanged(status: SecuredCardEnrollmentStatus) {}

    open fun onPlansCardShown() {
    }

    open fun onPlansCardHidden() {
    }

    companion object {
        /**
         * Duration in milliseconds for every section slide.
         */
        private const val SLIDE_DURATION = 250L
        private const val SHOW_HOW_TO_DEPOSIT_BLOCK = false
        private const val SHOW_PLANS_FOR_REFUNDS_BLOCK = false
    }
}
