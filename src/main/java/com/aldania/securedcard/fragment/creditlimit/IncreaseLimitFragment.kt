/*
 * Lets the user enter how much to raise a secured card's credit limit and reacts to the outcome of
 * that request. onCreate pulls the CreditLimit from the fragment arguments, onCreateView inflates
 * the binding and gives it the view model and theme, and onViewCreated fills labels and sets the
 * input's bounds from that CreditLimit, but only when one arrived. observeIncreaseResult watches
 * the view model's increase result and, for each code it gets, builds a PageDomain and navigates
 * to the themed result page. The creditLimit field and the binding are shared across these steps,
 * so the binding must be inflated before onViewCreated or the observer use it.
 */
package com.aldania.securedcard.fragment.creditlimit

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.securedcard.model.CreditLimit
import theme.ThemeManager
import theme.ThemeProvider
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.math.BigDecimal
import javax.inject.Inject
import jn.SecuredCardService
import ln.IncreaseLimitBinding
import on.AmountFocusListener
import pn.BaseViewModelFragment
import pn.ClickListenerAdapter
import pn.LimitTextWatcher
import pn.ResultObserver
import rf.LoadingDialog
import tn.IncreaseLimitViewModel
import xm.AmountDecimal
import xm.CashbackResult
import zm.MoneyFormatter.AmountFormatUtil

class IncreaseLimitFragment : BaseViewModelFragment<IncreaseLimitViewModel>() {
    /**
     * Stays null when the arguments lack "credit_limit". In that case onViewCreated skips all
     * amount setup, and the success description passes nulls to the formatter and to getNewLimit.
     */
    private var creditLimit: CreditLimit? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: IncreaseLimitBinding

    @Inject
    lateinit var securedCardService: SecuredCardService

    private val appName: String by lazy { getString(R.string.brand_name) }
    /**
     * Dismissed when a result arrives; the safe call does nothing if no dialog was set.
     */
    private var loadingDialog: LoadingDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // takeIf skips the read when the key is absent, which leaves creditLimit null.
        arguments?.takeIf { it.containsKey("credit_limit") }?.apply {
            creditLimit = getParcelable("credit_limit")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IncreaseLimitBinding.inflate(
            inflater,
            container,
            false
        )
        binding.apply {
            // The view lifecycle owner stops bound LiveData updates once the view is destroyed,
            // even while the fragment itself stays on the back stack.
            lifecycleOwner = this@IncreaseLimitFragment.viewLifecycleOwner
            viewModel = this@IncreaseLimitFragment.viewModel
            // The cast throws ClassCastException if the selected theme is not a ThemeProvider; the
            // result observer later reads its fonts from this theme.
            theme = ThemeManager.getSelectedTheme() as ThemeProvider
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume records the page each time it returns to the foreground, not only
        // when it is first created.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.SccInputMoney))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        creditLimit?.let {
            binding.edittext.apply {
                setIntegerOnly(true)
                mEditTextView.gravity = Gravity.CENTER
                // Starts the field at a zero dollar amount before any input.
                mEditTextView.setText("$0.00")
                mEditTextView.setOnFocusChangeListener(AmountFocusListener(this, 1))
            }
            // The cast throws ClassCastException for any context other than Hilt's
            // FragmentContextWrapper.
            val limitLabel = viewModel.getStandardLimitLabel(context as FragmentContextWrapper)
            binding.tvStandardLimitLabel.text = limitLabel
            binding.tvLimitTitle.text =
                getString(
                    R.string.input_increase_limit_title_balance,
                    AmountFormatUtil.format(it.balance, "###,##0.00")
                )
            // Wrapped so it can be compared with zero below and formatted without decimals, e.g.
            // 1500 shows as "1,500".
            val standardLimit = AmountDecimal(it.currentLimit)
            binding.tvStandardLimitAmount.text =
                AmountFormatUtil.format(standardLimit, "###,##0")
            binding.btnNext.setHint(AmountFormatUtil.format(standardLimit, "###,##0"))
            // Without a current limit the minimum comes from the model, otherwise any increase of 1 is allowed
            val minAmount =
                if (standardLimit.compareTo(BigDecimal.ZERO) == 0) it.minLimit else "1"
            // Strips the ".00" so a whole maximum reads cleanly: 2500 becomes "2,500.00" and then
            // "2,500", while 2500.50 keeps its cents.
            binding.tvLimitDesc.text = getString(
                R.string.increase_amount_max_desc,
                AmountFormatUtil.format(it.maxIncreaseAmount, "###,##0.00").replace(
                    ".00",
                    ""
                )
            )
            binding.edittext.apply {
                // Both bounds come from the same CreditLimit, so the input's maximum matches the
                // amount shown in tvLimitDesc.
                mMaxAmount = AmountDecimal(it.maxIncreaseAmount)
                inputMin = AmountDecimal(minAmount)
                // The watcher receives the CreditLimit, so it is attached only when one exists.
                originEditText.addTextChangedListener(LimitTextWatcher(this@IncreaseLimitFragment, it))
            }

            binding.tvNoThanks.setOnClickListener(ClickListenerAdapter(this, 1))
        }

        // One listener instance is shared by three views and is attached even when no CreditLimit
        // was passed.
        val clickListener = ClickListenerAdapter(this, 0)
        binding.btnNext.setOnClickListener(clickListener)
        binding.tvStandardAmountLabel.setOnClickListener(clickListener)
        binding.tvLimitDesc.setOnClickListener(clickListener)
    }

    override fun getViewModelClass(): Class<IncreaseLimitViewModel> =
        IncreaseLimitViewModel::class.java

    /**
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed.
     */
    override fun observeIncreaseResult() {
        viewModel.increaseResult.observe(
            viewLifecycleOwner,
            ResultObserver(1) { event: CashbackResult<Int>? ->
                if (event != null) {
                    // A null content is ignored, so only events that yield a code dismiss the
                    // dialog and navigate.
                    when (val code = event.getContentIfNotHandled()) {
                        null -> {}
                        else -> {
                            loadingDialog?.dismiss()
                            val title: String
                            val description: String
                            val buttonText: String
                            val destinationId: Int
                            val iconType: StandardThemedPageFragment.IconType
                            // 0 means the increase succeeded; anything else shows the failure page
                            if (code == 0) {
                                title = getString(R.string.increase_limit_success)
                                // Fills two placeholders: the increase amount without decimals (an
                                // increase of 500 shows "500") and the value from getNewLimit for
                                // the current limit plus the increase.
                                description = String.format(
                                    getString(R.string.increase_success_content),
                                    AmountFormatUtil.format(creditLimit?.increaseAmount, "###,##0"),
                                    viewModel.getNewLimit(creditLimit?.currentLimit, creditLimit?.increaseAmount)
                                )
                                buttonText = getString(R.string.done)
                                destinationId = R.id.newSccHub
                                iconType = StandardThemedPageFragment.IconType.SUCCESS
                            } else {
                                title = getString(R.string.increase_failure_title)
                                description = getString(R.string.please_try_again_later)
                                buttonText = getString(R.string.ok)
                                destinationId = R.id.sccAdjustLimit
                                iconType = StandardThemedPageFragment.IconType.WARNING
                            }
                            // Both fonts come from the theme bound in onCreateView; if any link in
                            // the chain is null, the PageDomain gets a null font.
                            val titleFont = binding.theme?.themeGlobal?.font?.mediumTitleEmphasis
                            val descriptionFont = binding.theme?.themeGlobal?.font?.regularText
                            // Positional arguments: destinationId is passed in two positions,
                            // alongside the icon, title, description and button text chosen above.
                            val pageDomain = PageDomain(
                                false,
                                null,
                                iconType,
                                title,
                                description,
                                null,
                                null,
                                3,
                                null,
                                buttonText,
                                destinationId,
                                6,
                                null,
                                null,
                                null,
                                null,
                                titleFont,
                                null,
                                descriptionFont,
                                null,
                                true,
                                false,
                                destinationId,
                                false,
                                null,
                                null,
                                null
                            )
                            // Packs the page under "page_key" and gives the destination an empty
                            // "navigation_title".
                            val bundle = bundleOf(
                                "page_key" to pageDomain,
                                "navigation_title" to ""
                            )
                            val navController = NavHostFragment.findNavController(this)
                            // Called for success and failure codes alike, and always before
                            // navigating.
                            securedCardService.onLimitIncreased()
                            navController.navigate(R.id.standard_themed_page_fragment, bundle, null)
                        }
                    }
                }
            }
        )
    }
}
