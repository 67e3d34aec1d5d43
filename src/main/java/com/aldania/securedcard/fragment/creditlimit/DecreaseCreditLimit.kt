/*
 * Lets a user choose an amount by which to lower a secured card's credit limit, capped at a
 * maximum passed in the fragment arguments. onCreate stores that cap in the view model,
 * onCreateView binds the layout, and onViewCreated sets up the amount input and starts the rules
 * call. observeViewModel then reacts to three LiveData sources: the rules result fills labels or
 * shows an error, the request result builds a result page and navigates to it, and amount changes
 * restyle text and toggle the next button. State is shared through view model fields, mainly
 * maxIncreaseAmount, amount, creditLimit and enableNeXtButton.
 */
package com.aldania.securedcard.fragment.creditlimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import apicall.LoadingState
import apicall.launchApiCall
import basepage.RewardsProductInfoViewModel
import bindings.FragmentDecreaseCreditLimitBinding
import com.aldania.baseuilib.basecomponent.showErrorDialog
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import creditlimitviewmodel.DecreaseCreditLimitViewModel
import creditlimitviewmodel.RulesErrorHandler
import creditlimitviewmodel.RulesRequest
import creditlimitviewmodel.RulesSuccessHandler
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import loadingdialog.LoadingDialog
import moneyformat.MoneyFormatter
import securedcardservice.SecuredCardService
import theme.ThemeManager
import theme.ThemeProvider
import java.math.BigDecimal
import java.util.regex.Pattern

class DecreaseCreditLimit : RewardsProductInfoViewModel<DecreaseCreditLimitViewModel>() {
    /**
     * Built with this fragment; its notifyCreditLimitChanged is called once a request result
     * arrives, whether it succeeded or failed.
     */
    var securedCardService: SecuredCardService = SecuredCardService(this)
    private lateinit var binding: FragmentDecreaseCreditLimitBinding
    private var loadingDialog: LoadingDialog? = null
    /**
     * Written by setPageEnabled and read by isPageEnabled; it starts true and holds whatever value
     * was last passed in.
     */
    private var enabled = true
    private val brandName: String by lazy { getString(R.string.brand_name) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a BigDecimal, gives null through the safe cast,
        // and every later read of maxIncreaseAmount then falls back to zero.
        arguments?.let { data ->
            getViewModel().maxIncreaseAmount.value = data.getSerializable("amount_max_decrease_allowed") as? BigDecimal
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentDecreaseCreditLimitBinding.inflate(inflater, container, false)
        // Needed so LiveData used in the layout's binding expressions updates while the view
        // lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        // Nullable cast, so the later color and font lookups through binding.theme are all
        // null-safe and are skipped when no theme is set.
        binding.theme = ThemeManager.currentTheme.value as ThemeProvider?
        binding.viewModel = getViewModel()
        // Exposes this fragment to the layout's binding expressions.
        binding.handler = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses the amount field on open, and tapping the terms text, the disclosure link or the
        // range tile focuses it again.
        requestAmountFocus()
        val clickListener =
            View.OnClickListener { requestAmountFocus() }
        binding.termsText.setOnClickListener(clickListener)
        binding.txtDisclosureLink.setOnClickListener(clickListener)
        binding.txtTileRangeLimit.setOnClickListener(clickListener)
        binding.amountInput.setIntegerOnly(true)
        // Strips dollar signs and commas, then clamps the value to the cap. With a cap of 1000,
        // "$1,500" becomes 1500 and is clamped to 1000, while empty text becomes zero. With no
        // known cap, any non-empty input clamps to zero.
        binding.amountInput.textChangedCallback = {
            val stringNum = Pattern.compile("[$,]").matcher(it).replaceAll("")
            val updateValue = if (stringNum.isEmpty()) {
                BigDecimal.ZERO
            } else {
                val inputValue = BigDecimal(stringNum)
                val maxDecreasedAmount = getViewModel().maxIncreaseAmount.value ?: BigDecimal.ZERO
                // An input equal to the cap also takes the cap branch, which gives the same value.
                if (inputValue >= maxDecreasedAmount) maxDecreasedAmount else inputValue
            }
            binding.amountInput.setText(MoneyFormatter.businessConvertLongToString(updateValue))
            getViewModel().amount.value = updateValue
        }
        val viewModel = getViewModel()
        // The result is posted to rulesInit, which observeViewModel handles.
        viewModel.launchApiCall(
            viewModel.rulesInit,
            RulesRequest(viewModel, null),
            RulesSuccessHandler(viewModel),
            RulesErrorHandler(viewModel),
            LoadingState.SHOW_LOADING
        )

    }

    override fun observeViewModel() {
        getViewModel().rulesInit.observe(viewLifecycleOwner, Observer {
            // Acts only when isSuccessWithFirstTime gives a non-null result; true fills the screen
            // and false shows an error.
            it.isSuccessWithFirstTime()?.let { res ->
                if (res) {
                    binding.decreaseLabelInput.text = getViewModel().buildLabelOfDecreaseAmount()
                    binding.termsText.hint = getViewModel().buildLabelOfDecreaseAmount()
                    val viewModel = getViewModel()
                    val maxAmount = viewModel.maxIncreaseAmount.value ?: BigDecimal.ZERO
                    // Falls back to the default text when no positive maximum is known
                    val maxAmountText = if (BigDecimal.ZERO >= maxAmount) viewModel.defaultMaxAmountText
                    else MoneyFormatter.formatWithPattern(Math.floor(maxAmount.toDouble()), "###,##0")
                    binding.txtTileRangeLimit.text = String.format(getString(R.string.decrease_amount_max_desc), maxAmountText)
                    // Shows the current limit with two decimals, and 0.00 when creditLimit is
                    // null.
                    binding.txtTileCreditLimit.text = String.format(getString(R.string.decrease_limit_from_desc), MoneyFormatter.formatWithPattern(getViewModel().creditLimit.value ?: BigDecimal.ZERO, "###,##0.00"))
                    binding.txtApr.text = DecreaseCreditLimitViewModel.getApr(context as FragmentContextWrapper?)
                } else {
                    // Closing the error dialog pops this screen off the back stack.
                    showErrorDialog(
                        message = getString(R.string.generic_error_msg),
                        onDismiss = { findNavController().popBackStack() }
                    )

                }
            }
        })
        getViewModel().observeRequestResult.observe(viewLifecycleOwner, Observer {
            it.isSuccessWithFirstTime()?.let { res ->
                loadingDialog?.dismiss()
                // The success page shows the amount as a whole number plus the term text, and its
                // button goes to the hub destination.
                val pageDomain = if (res) {
                    PageDomain(
                        title = getString(R.string.decrease_success_title),
                        message = String.format(getString(R.string.decrease_success_content),
                                MoneyFormatter.formatWithPattern(getViewModel().amount.value, "###,##0"),
                                getViewModel().buildTermAmount(getViewModel().amount.value)),
                        iconType = StandardThemedPageFragment.IconType.SUCCESS,
                        buttonType = 3,
                        buttonText = getString(R.string.done),
                        buttonNavigationId = R.id.newSccHub,
                        buttonBgType = 6,
                        titleFont = binding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                        messageFont = binding.theme?.getThemeGlobal()?.font?.regularText,
                        canSwipeToDismiss = true,
                        navIcon = R.id.newSccHub
                    )
                } else {
                    // The failure page has a warning icon and an OK button, with no navigation
                    // target set.
                    PageDomain(
                        title = getString(R.string.decrease_failure_title),
                        message = getString(R.string.decrease_failure_content),
                        iconType = StandardThemedPageFragment.IconType.WARNING,
                        buttonType = 3,
                        buttonText = getString(R.string.ok),
                        buttonBgType = 1,
                        titleFont = binding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                        messageFont = binding.theme?.getThemeGlobal()?.font?.regularText,
                        canSwipeToDismiss = true

                    )
                }
                // The result page reads its content from "page_key" and gets an empty navigation
                // title.
                val bundle = bundleOf("page_key" to pageDomain, "navigation_title"  to "")
                val navController = findNavController()
                // Called before navigating, on both outcomes.
                securedCardService.notifyCreditLimitChanged()
                navController.navigate(R.id.standard_themed_page_fragment, bundle, null)
            }
        })
        getViewModel().amount.observe(viewLifecycleOwner, Observer { amount ->
            amount?.let {
                // A zero or negative amount dims the terms and disclosure text with grey5 and
                // grey6, while a positive amount uses black and grey10. A color is applied only if
                // both the theme and the color resolve.
                if (it <= BigDecimal.ZERO) {
                    binding.theme?.let { theme ->
                        theme.getColor(theme.getThemeGlobal()?.color?.grey5)?.let { color ->
                            binding.termsText.setTextColor(color)
                        }
                    }
                    binding.theme?.let { theme ->
                        theme.getColor(theme.getThemeGlobal()?.color?.grey6)?.let { color ->
                            binding.txtDisclosureLink.setTextColor(color)
                        }
                    }
                } else {
                    binding.theme?.let { theme ->
                        theme.getColor(theme.getThemeGlobal()?.color?.black)?.let { color ->
                            binding.termsText.setTextColor(color)
                        }
                    }
                    binding.theme?.let { theme ->
                        theme.getColor(theme.getThemeGlobal()?.color?.grey10)?.let { color ->
                            binding.txtDisclosureLink.setTextColor(color)
                        }
                    }
                }
                // The terms text is rebuilt from the amount on every change.
                binding.termsText.text = getViewModel().buildTermAmount(it)
                val viewModel = getViewModel()
                val currentAmount = viewModel.amount.value
                // The next button is enabled only for an amount above zero and at or below the
                // cap. With a cap of 500, an amount of 500 enables it and 0 disables it. With no
                // cap, the button stays disabled for every amount.
                viewModel.enableNeXtButton.value = (currentAmount != null && currentAmount > BigDecimal.ZERO && currentAmount <= (viewModel.maxIncreaseAmount.value ?: BigDecimal.ZERO))
            }
        })
    }

    fun requestAmountFocus() {
        // The wrapper must be focusable before its inner editTextView can take focus.
        binding.amountInput.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            editTextView.requestFocus()
        }
    }

    override fun isPageEnabled(): Boolean {
        return enabled
    }

    override fun setPageEnabled(loading: Boolean) {
        enabled = loading
    }

    /**
     * Matches the type parameter given to RewardsProductInfoViewModel, which is the type
     * getViewModel returns here.
     */
    override fun getViewModelClass(): Class<DecreaseCreditLimitViewModel> {
        return DecreaseCreditLimitViewModel::class.java
    }

}
