/*
 * Builds a tax-center dashboard screen from a data-bound layout, filling its texts with bold
 * phrases, colored clickable links and collapsible accordion sections. onCreateView inflates the
 * binding, and onViewCreated wires every section, then observeViewModel starts loading account
 * details. When the details arrive, showAccountDetails shows the deposit numbers and lets the user
 * copy them. Each time the screen resumes, the secured card status is fetched again. Subclasses
 * supply behavior by overriding the empty open hooks, which the link and card click handlers call.
 */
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
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.ext.applySpanWithDefaults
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
     * Resolved from Koin on first access, which happens in onCreateView when the theme is bound to
     * the layout; SYNCHRONIZED makes every thread see the same instance.
     */
    val themeModel: ThemeModel by lazy(SYNCHRONIZED) {
        get()
    }
    val viewModel: TaxCenterDashboardViewModel by viewModel()

    /**
     * Group size used to split account and routing numbers for display; with 3, "123456789"
     * becomes "123 456 789" and "12345678" becomes "123 456 78".
     */
    private val namePartCount = 3

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every method here must run after view creation.
     */
    lateinit var binding: TaxCenterDashboardBinding
    @Suppress("PropertyName")
    var expandedView: View? = null

    /**
     * Final, so subclasses can't change the inflation or the binding setup; they customize through
     * the open hooks instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TaxCenterDashboardBinding.inflate(inflater, container)
        binding.theme = themeModel
        // Lets bound LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the secured card status is fetched again
        // whenever the user returns to this screen.
        viewModel.launchCoroutine(
            FetchSecurityCardCoroutine(viewModel),
            SecuredCardStatusMapper(viewModel),
            DashboardErrorHandler(viewModel),
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        binding.titleView.applySpanToCustomText(spanText = getString(R.string.description_easy_bold), style = Typeface.BOLD)
        binding.subtitleView.applySpanToCustomText(spanText = getString(R.string.description_fast_bold), style = Typeface.BOLD)

        with(binding) {
            // The formatted text has the partner name from AppConfig inserted, and the bold phrase
            // is looked up inside that text.
            footerTextView.text = footerTextView.applySpanToCustomText(
                spanText = getString(R.string.description_safe_bold), style = Typeface.BOLD,
                customText = getString(R.string.description_safe, AppConfig.partnerName)
            )
        }

        with(binding.fourthAccordion) {
            // Clicks the fourth accordion programmatically before its listener and expandedView
            // are set, and its footer container is then recorded as the open section.
            getAccordionCardLayout().performClick()
            expandedView = binding.footInclude.container
            onCollapseListener = { _, isExpanded ->
                binding.footInclude.container.toggleExpandedView(isExpanded)
            }
        }
        binding.footInclude.nameView.applySpanToCustomText(spanText = getString(R.string.before_you_file_ssn_bold), style = Typeface.BOLD)

        with(binding.footInclude) {
            dateView.applySpanToCustomText(spanText =  getString(R.string.before_you_file_form_bold), style = Typeface.BOLD)
            statusView.applySpanToCustomText(spanText =  getString(R.string.before_you_file_an_bold), style = Typeface.BOLD)
        }

        // The link phrase is styled on top of the already bolded text in clearCredit, so the bold
        // and link spans end up in one text.
        val creditSpannable = getString(R.string.before_you_credit_url)
        val clearCredit = binding.footInclude.amountView.applySpanToCustomText(
            spanText = getString(R.string.before_you_credit_bold), style = Typeface.BOLD,
            customText = getString(R.string.before_you_credit)
        )
        binding.footInclude.amountView.applySpanWithDefaults(
            spanText = creditSpannable,
            spannable = clearCredit,
            clickHandler = CreditUrlAction(this),
            color = ThemeUtils.toColorInt(themeModel.linkColor)
        )

        binding.footInclude.balanceView.applySpanToCustomText(
            spanText = getString(R.string.before_you_records_bold), style = Typeface.BOLD
        )

        val pinSpannable = getString(R.string.before_you_pin_url)
        val clearPin = binding.footInclude.taxView.applySpanToCustomText(
            spanText = getString(R.string.before_you_pin_bold), style = Typeface.BOLD,
            customText = getString(R.string.before_you_pin)
        )
        binding.footInclude.taxView.applySpanWithDefaults(
            spanText = pinSpannable,
            spannable = clearPin,
            clickHandler = PinUrlAction(this),
            color = ThemeUtils.toColorInt(themeModel.linkColor)
        )
        val howToFileText = getString(R.string.how_to_file2_description, AppConfig.partnerName)
        // If findSpanRange returns null because the title isn't found in the text, the plain text
        // is still shown, just without bold.
        binding.detailsInclude.valueView.text = SpannableString(
            howToFileText
        ).apply {
            findSpanRange(getString(R.string.how_to_file2_title), howToFileText, false)?.apply {
                // first and second are the start and end of the found range, passed on as the span
                // bounds.
                applyStyleSpan(Typeface.BOLD, first, second)
            }
        }
        // SHOW_HOW_TO_DEPOSIT_BLOCK is false, so this block is hidden, although its accordion
        // listener is still attached.
        binding.detailsInclude.container.isVisible = SHOW_HOW_TO_DEPOSIT_BLOCK
        binding.secondAccordion.onCollapseListener = HowToDepositAccordionListener(this)
        setupAfterFileSection()

        binding.actionsInclude.container.isVisible =
            SHOW_PLANS_FOR_REFUNDS_BLOCK
        binding.thirdAccordion.onCollapseListener = PlansForRefundExpandLambda(this)

        binding.actionsInclude.firstCard.apply {
            // Each action card is shown only when its feature is enabled for this account; the
            // click listener is attached only for visible cards, so hidden cards never call the
            // hooks.
            isVisible = isFeatureEnabled(FeatureKey.BillPay, accountIdentifier, false)
            if(isVisible) buttonClickListener = { onPlansStepOne() }
        }

        binding.actionsInclude.secondCard.apply {
            isVisible = isFeatureEnabled(FeatureKey.CardSwap, accountIdentifier, false)
            if(isVisible) buttonClickListener = { onPlansStepTwo() }
        }

        binding.actionsInclude.thirdCard.apply {
            isVisible = isFeatureEnabled(FeatureKey.Vault, accountIdentifier, false)
            if(isVisible) buttonClickListener = { onPlansCardHidden() }
        }

        binding.actionsInclude.fourthCard.apply {
            isVisible = isFeatureEnabled(FeatureKey.SecuredCreditCard, accountIdentifier, false)
            if(isVisible)
                // The status is observed only when the secured card feature is enabled; the
                // observer is tied to the view lifecycle, so it stops when the view is destroyed.
                viewModel.sccStatusStateView.observe(viewLifecycleOwner,
                    ShowStatusLambda(this@TaxCenterBasicFragment)
                )
        }

        binding.summaryInclude.hintView.applySpanToCustomText(
            spanText = getString(R.string.tax_refund_help_center),
            clickHandler = HelpCenterAction(this),
            color = ThemeUtils.toColorInt(themeModel.linkColor)
        )

        // Two link phrases share one text view, each with its own click handler and the theme link
        // color.
        val popularWaysSpanList = arrayListOf(
            SpanInfo(
                getString(R.string.deposit_account_agreement),
                DdaAgreementAction(this),
                ThemeUtils.toColorInt(themeModel.linkColor)
            ),
            SpanInfo(
                getString(R.string.tax_refund_fdic_url),
                RefundStepThreeLambda(this),
                ThemeUtils.toColorInt(themeModel.linkColor)
            )
        )

        binding.summaryInclude.dateView.applySpanList(
            spanList = popularWaysSpanList
        )

        observeViewModel()
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    /**
     * The observer is registered before the load starts, so the result posted to
     * accountDetailsStateView reaches handleUiState.
     */
    open fun observeViewModel() {
        viewModel.accountDetailsStateView.observe(
            viewLifecycleOwner
        ) { uiState ->
            handleUiState(
                uiState = uiState,
                onErrorState = { hideProgress(); showGenericErrorDialog(ExtensionRefreshLambda(this))},
                onSuccess = { showAccountDetails(it) }
            )
        }

        viewModel.launchWithLiveData(FetchAccountDetailsCoroutine(viewModel),viewModel.accountDetailsStateView)
    }

    /**
     * A null response or missing deposit info leaves the number views unchanged, but the partner
     * name is still set and the progress indicator hidden.
     */
    fun showAccountDetails(accountDetails: AccountDetailsResponse?) {
        hideProgress()
        binding.detailsInclude.includedBinding.thirdView.text = AppConfig.partnerName
        accountDetails?.directDepositInformation?.let { depositInfo ->
            depositInfo.accountNumber.chunked(namePartCount).joinToString(" ").let { accountNumber ->
                binding.detailsInclude.includedBinding.fifthView.text = accountNumber
                // The copy handler captures the grouped string, so the clipboard gets the number
                // with its spaces.
                binding.detailsInclude.includedBinding.firstView.setOnClickListener { copyToClipboard(accountNumber) }
            }
            depositInfo.routingNumber.chunked(namePartCount).joinToString(" ").let { routingNumber ->
                binding.detailsInclude.includedBinding.fourthView.text = routingNumber
                binding.detailsInclude.includedBinding.secondView.setOnClickListener { copyToClipboard(routingNumber) }
            }
        }
    }

    fun copyToClipboard(text: String) {
        // Every copy also logs a "Tax_info" / "copy" event.
        copyTextToClipboard(text, getString(R.string.copied_to_clipboard), themeModel)
        viewModel.logEvent("Tax_info", "copy")
    }

    // Collapses the previously expanded section and slides this one in or out.
    fun View.toggleExpandedView(isExpanded: Boolean) {
        expandedView?.slideToggle(false, duration = SLIDE_DURATION)
        // Records which section counts as open for the next toggle.
        expandedView = if (isExpanded) null else this
        slideToggle(!isExpanded, duration = SLIDE_DURATION)
    }

    /**
     * Empty hook called by the start filing button when the NotificationSettings feature is
     * enabled; subclasses override it.
     */
    open fun onStartFilingClick() {

    }

    /**
     * Called from the first IRS link in the header section.
     */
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
        // The header container starts hidden and appears only when the first accordion toggles it
        // through toggleExpandedView.
        binding.headerInclude.container.isVisible = false

        with(binding.firstAccordion) {
            onCollapseListener = { _, isExpanded ->
                binding.headerInclude.container.toggleExpandedView(isExpanded)
            }
        }
        val irsUrlSpanPair = arrayListOf(
            SpanInfo(getString(R.string.file_call_irs_link1_text), clickHandler = { onIrsLinkOneClick() }, color =ThemeUtils.toColorInt(themeModel.linkColor)),
            SpanInfo(getString(R.string.file_call_irs_link2_text), clickHandler = { onIrsLinkTwoClick() }, color = ThemeUtils.toColorInt(themeModel.linkColor))
        )

        binding.headerInclude.hintView.applySpanList(irsUrlSpanPair)

        // The NotificationSettings flag decides between wiring the start filing button and hiding
        // the button, the body and the footer.
        if (isFeatureEnabled(FeatureKey.NotificationSettings)) {
            binding.headerInclude.actionButton.apply {
                // Color int 0 is fully transparent, so the button gets no background tint.
                backgroundTintList = ColorStateList.valueOf(0)
                setOnClickListener {
                    onStartFilingClick()
                }
            }
        } else {
            binding.headerInclude.apply {
                actionButton.isVisible = false
                bodyView.isVisible = false
                footerView.isVisible = false
            }
        }
    }

    /**
     * Hooks for the BillPay and CardSwap cards; they run only when those cards are visible.
     */
    open fun onPlansStepOne() {

    }

    open fun onPlansStepTwo() {

    }

    open fun onRefreshData() {}

    /**
     * Empty hook for card status changes; subclasses override it.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun onCardStatusChanged(status: SecuredCardEnrollmentStatus) {}

    open fun onPlansCardShown() {
    }

    /**
     * Called by the Vault card button.
     */
    open fun onPlansCardHidden() {
    }

    companion object {
        /**
         * Passed as the duration to every slideToggle call in toggleExpandedView.
         */
        private const val SLIDE_DURATION = 250L
        /**
         * Both flags are false, so the how-to-deposit and refund plans containers are always
         * hidden.
         */
        private const val SHOW_HOW_TO_DEPOSIT_BLOCK = false
        private const val SHOW_PLANS_FOR_REFUNDS_BLOCK = false
    }
}
