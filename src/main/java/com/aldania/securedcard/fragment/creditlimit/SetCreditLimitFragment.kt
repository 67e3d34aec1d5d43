/*
 * Runs the secured-card credit-limit page as a chain of ViewModel calls whose results drive the
 * UI. The current balance is fetched first, and it then triggers a credit-limit lookup for the
 * first secured-card account. That lookup either sends the user to a separate result screen or
 * fills in and unlocks the amount input. Each event stream is consumed once through its content
 * wrapper, so re-observing after a view rebuild does not replay a step. API failures and the
 * outcome of the limit submission are shown on a shared themed status page.
 */
package com.aldania.securedcard.fragment.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import api.performContinuousAPICall
import base.BaseCreditLimitFragment
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment.IconType
import com.aldania.go2bank.R
import com.aldania.securedcard.fragment.NavigatorFragment
import com.aldania.securedcard.model.CreditLimit
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import databinding.FragmentSetLimitBinding
import com.aldania.baseuilib.basecomponent.LoadingDialog
import util.MoneyFormatter
import service.SecuredCardService
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.SetCreditLimitViewModel
import xf.AccountDataHolder
import xm.CardState

/**
 * Page that allows the user to request a new credit limit for their secured card.
 */
@AndroidEntryPoint
class SetCreditLimitFragment : BaseCreditLimitFragment<SetCreditLimitViewModel>() {
    /**
     * Set in onCreateView, so any listener or observer that reads it must run after the view is
     * created.
     */
    lateinit var binding : FragmentSetLimitBinding
    /**
     * Built when the balance arrives and filled in by the credit-limit response; the input
     * listener and the success message both read it later.
     */
    var creditLimit : CreditLimit? = null

    /**
     * Created when the fragment is constructed and used to prepare the full-screen layout before
     * each navigation to the themed status page.
     */
    var securedCardService: SecuredCardService = SecuredCardService(this)
    /**
     * Dismissed when a submission result arrives; nothing in this class assigns it, so it stays
     * null unless set elsewhere.
     */
    var progressDialog: LoadingDialog? = null

    val brandName by lazy { getString(R.string.brand_name) }
    override fun getViewModelClass(): Class<SetCreditLimitViewModel> {
        return SetCreditLimitViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSetLimitBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // onPrepareViews also supplies the ViewModel in the lifecycle methods and observers, so
        // all of them work with the same data source.
        binding.viewModel = onPrepareViews()
        binding.theme = (ThemeManager.instance.getCurrentTheme() as ThemeProvider?)
        // A missing argument or bundle hides the set-my-limit-later button.
        binding.isShowSetMyLimitLaterBtn = this@SetCreditLimitFragment.arguments?.getBoolean("is_show_set_my_limit_later_btn") ?: false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.SccSetLimit))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbar()

        onPrepareViews().apply {
            // Starts the flow: the fetched balance is posted into currentBalance, whose observer
            // starts the second request.
            performContinuousAPICall(apiCallStatus, { fetchCurrentBalance() }, { postCurrentBalance(it) })

            binding.nextBtn.setOnClickListener { onClickNext() }
            // Limits the field to whole amounts, which matches the ".00" stripping used in the
            // range text and the comparisons.
            binding.creditLimitInput.integerOnly = true
        }
    }

    /**
     * Binds LiveData from the ViewModel to the associated View and updates the UI in response to
     * changes in that data.
     */
    override fun observeViewModel() {

        // Any status makes the root visible, and a failure leaves the page for a warning screen.
        onPrepareViews().apiCallStatus.observe(viewLifecycleOwner) { apiCallStatus ->
            binding.root.visibility = View.VISIBLE
            if (!apiCallStatus.isSuccess) {
                hideLoading()
                val title = getString(R.string.set_limit_error_title)
                val content  = getString(R.string.set_limit_error_body)
                showResultPage(title,content, IconType.WARNING)
            }
        }

        // getContentIfNotHandled returns null once the event has been consumed, so a repeated
        // emission does not start a second limit fetch.
        onPrepareViews().currentBalance.observe(viewLifecycleOwner) { result ->
            val currentAccountStatus = result.getContentIfNotHandled()
            if (currentAccountStatus != null) {
                val limit = CreditLimit(currentNeedAmount = currentAccountStatus)
                creditLimit = limit

                onPrepareViews().apply {
                    // Only the first secured-card account is used. If the list or its identifier
                    // is null, no limit request is made and the page waits with no further update.
                    val accountIdentifier = AccountDataHolder.sccAccounts?.get(0)?.accountidentifier
                    if (accountIdentifier != null) {
                        performContinuousAPICall(
                            apiCallStatus,
                            { fetchCreditLimit(accountIdentifier) },
                            { postCreditLimit(it) },
                            { onCreditLimitError() }
                        )
                    }
                }
            }
        }

        // The order of the null checks matters: creditLimit only gets both bounds when both the
        // funding amount and the credit line are present.
        onPrepareViews().creditLimitResult.observe(viewLifecycleOwner) { result ->
            val currentAccountBody = result.getContentIfNotHandled()
            if (currentAccountBody != null) {
                hideLoading()
                val availableFundingIncrement = currentAccountBody.availablefundingamount
                if (availableFundingIncrement != null) {
                    // The funding amount's min becomes maxCreditLimit, which is then used below as
                    // the lower bound (availableMin). The names are used exactly as they stand.
                    creditLimit?.maxCreditLimit = availableFundingIncrement.min.toString()
                    val creditLine = currentAccountBody.creditline
                    if (creditLine != null) {
                        creditLimit?.currentCreditLimit = creditLine.maxcreditline.toString()
                        val limit = creditLimit
                        if (limit != null) {
                            // The account's current credit line serves as the upper bound for the
                            // input.
                            val max = CardState(limit.currentCreditLimit)
                            val availableMin = CardState(limit.maxCreditLimit)
                            // Strips the ".00" from round amounts, so 200 shows as "200" while
                            // 1,250.50 keeps its cents.
                            val currentAmount = MoneyFormatter.format(availableMin, "###,##0.00").replace(".00", "")
                            val roundedUpMax = onPrepareViews().getMaxLimitText(context as? FragmentContextWrapper)
                            binding.maxLimitTxt.text = roundedUpMax
                            // A null need amount becomes "0", so any positive minimum takes the
                            // first branch below.
                            val availableFundingIncrementMax = limit.currentNeedAmount ?: "0"
                            // For example, a minimum of 500 against a need of 300 leaves this page
                            // for setLimitResult. A minimum of 200 against a need of 300 shows the
                            // input instead.
                            if (availableMin > CardState(availableFundingIncrementMax)) {
                                binding.setLimitSubtitle.visibility = View.INVISIBLE
                                val roundedUpMin = getString(R.string.credit_set_limit_balance, "< $currentAmount")
                                binding.minLimitTxt.text = roundedUpMin
                                findNavController().navigate(R.id.setLimitResult, null, null)
                            } else {
                                binding.setLimitSubtitle.visibility = View.VISIBLE
                                // Formats the current credit line the same way as currentAmount,
                                // for the tip text.
                                val roundedUpMin = MoneyFormatter.format(limit.currentCreditLimit, "###,##0.00").replace(".00", "")
                                val minLimitText = getString(R.string.credit_set_limit_tip, currentAmount, roundedUpMin)
                                binding.setLimitSubtitle.text = minLimitText
                                val minLimitText2 =
                                    getString(R.string.credit_set_limit_balance, MoneyFormatter.format(availableFundingIncrementMax, "###,##0.00"))
                                binding.minLimitTxt.text = minLimitText2

                                // The input's own bounds match the range checked by the listener
                                // below.
                                binding.creditLimitInput.mMaxAmount = max
                                binding.creditLimitInput.setInputMin(availableMin)
                                // Validates the entered amount against the allowed range
                                binding.creditLimitInput.setOnTextAfterChangedListener { input ->
                                    val parsedAmount = input?.let { binding.creditLimitInput.getFinalAmount() }
                                    // A null input or an unparsable amount skips validation, and
                                    // currentLimit keeps its previous value.
                                    if (parsedAmount != null) {
                                        when {
                                            // The error text shows only the minimum, even when the
                                            // entry is above the maximum.
                                            parsedAmount > max || parsedAmount < availableMin -> {
                                                binding.floatingLabel.error = "${getString(R.string.range)} $currentAmount"
                                                binding.floatingLabel.setErrorTextAppearance(R.style.TextAppearance_MaterialComponents_Caption)
                                            }
                                            // This is a string comparison: the amount's text form,
                                            // with ".00" removed, must exactly match the need
                                            // amount text.
                                            parsedAmount.toString().replace(".00", "")
                                                .compareTo(availableFundingIncrementMax) == 0 -> {
                                                binding.floatingLabel.error = ""
                                                // When the entry equals the need amount, the
                                                // existing credit line is stored as the limit
                                                // instead of the typed value.
                                                onPrepareViews().currentLimit = creditLimit?.currentCreditLimit ?: "0"
                                            }
                                            else -> {
                                                binding.floatingLabel.error = ""
                                                binding.floatingLabel.setErrorTextAppearance(R.style.TextAppearance_MaterialComponents_Caption)
                                                // Any other amount within range is stored as typed
                                                // and becomes the value the ViewModel works with.
                                                onPrepareViews().currentLimit = parsedAmount.toString()
                                            }
                                        }
                                    }
                                }
                                binding.helpIcon.setOnClickListener { onClickHelpIcon() }
                                binding.creditLimitInput.isFocusable = true
                                binding.creditLimitInput.isFocusableInTouchMode = true
                                // The input becomes editable and focused, with the keyboard shown,
                                // only on this path, after the bounds are in place.
                                binding.creditLimitInput.editTextView.requestFocus()
                                showKeyboard(requireContext())
                            }
                        }
                    }
                }
            }
        }

        // isSuccessWithFirstTime yields null after the first delivery, so a result is acted on
        // only once.
        onPrepareViews().setLimitStatus.observe(viewLifecycleOwner) { result ->
            result.isSuccessWithFirstTime()?.let { isSuccess ->
                progressDialog?.dismiss()

                if (isSuccess) {
                    val title = getString(R.string.credit_set_limit_transfer_success)
                    // Uses newLimitAmount, which nothing in this class sets, formatted with no
                    // decimals.
                    val message = getString(R.string.credit_set_limit_success_content, MoneyFormatter.format(creditLimit?.newLimitAmount, "###,##0"))
                    val subtitle = getString(R.string.done)
                    // Done leads to the secured-card root and pops everything up to and including
                    // this page off the back stack.
                    val domain = PageDomain(
                        isShowActionBar = false, iconType = IconType.SUCCESS, title = title, content = message, gravity = 3,
                        positiveButtonText = subtitle, positiveButtonDestination = R.id.nav_root_secured_card, positiveButtonDestinationStyle = 5,
                        titleFont = binding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                        contentFont = binding.theme?.getThemeGlobal()?.font?.regularText,
                        popBackInclusive = true, popToDestination = R.id.setLimit
                    )
                    // Hub navigator arguments, combined with the status page and a flag that asks
                    // the hub to offer the add-to-wallet sheet.
                    val bundle : Bundle = NavigatorFragment.NavigatorArgs.createArguments("PAGE_TYPE_SCC_HUB").apply {
                        putParcelable("page_key", domain)
                        putString("navigation_title", "")
                        putBoolean("show_add_wallet_bottom_sheet_dialog", true)
                    }
                    val navController = NavHostFragment.findNavController(this)
                    // Must run before navigate so the themed page opens in full-screen form;
                    // showResultPage keeps the same order.
                    securedCardService.prepareFullScreenPage()
                    navController.navigate(R.id.standard_themed_page_fragment, bundle, null)
                } else {
                    val title = getString(R.string.credit_set_limit_transfer_failed)
                    val message = getString(R.string.please_try_again_later)
                    showResultPage(title, message, IconType.WARNING)
                }
            }
        }
    }

    /**
     * Navigates to the standard themed page showing the given title, content and status icon.
     *
     * @param titleTextStr Title of the page.
     * @param approvedStatusContentStr Additional details shown below the title.
     * @param iconType Status icon shown on the page.
     */
    fun showResultPage(titleTextStr: String, approvedStatusContentStr: String, iconType: IconType){
        // Error pages share this single OK action, which leads back to setLimit.
        val actionName : String = getString(R.string.ok)

        // popToDestination with popBackInclusive removes this page from the back stack, so
        // pressing OK loads setLimit again fresh.
        val domain = PageDomain(
            isShowActionBar = false, iconType = iconType, title = titleTextStr, content = approvedStatusContentStr, gravity = 3,
            positiveButtonText = actionName, positiveButtonDestination = R.id.setLimit, positiveButtonDestinationStyle = 6,
            titleFont = binding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis,
            contentFont = binding.theme?.getThemeGlobal()?.font?.regularText,
            popBackInclusive = true, popToDestination = R.id.setLimit
        )

        // The status page reads "page_key" and "navigation_title" from these arguments. An empty
        // title is passed, as on the success path.
        val withDrawBundle: Bundle = bundleOf(
            "page_key" to domain,
            "navigation_title" to ""
        )
        val navController = NavHostFragment.findNavController(this)

        securedCardService.prepareFullScreenPage()
        navController.navigate(
            R.id.standard_themed_page_fragment,
            withDrawBundle,
            null
        )
    }
}
