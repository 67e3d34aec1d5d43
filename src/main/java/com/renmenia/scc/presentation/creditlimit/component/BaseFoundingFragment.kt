/*
 * Hosts an amount entry bounded by a credit line, and leaves the minimum, validity check, fee,
 * button label and currency to subclasses. onCreate reads the "credit_limit" argument and seeds
 * the view state. onCreateView binds that state and the theme to the layout. onViewCreated sets
 * the input bounds and attaches AmountTextWatcher, which updates the same state on every edit.
 * Without the argument, nothing is seeded, bounded or watched.
 */
package com.renmenia.scc.presentation.creditlimit.component

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.Money
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.showKeyboard
import com.renmenia.scc.databinding.FoundingBinding
import com.renmenia.scc.modal.CreditLineModel
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import java.math.BigDecimal

/**
 * Generic amount input bounded by a credit limit.
 */
abstract class BaseFoundingFragment : BaseFragment() {

    internal val themeModel: ThemeModel by inject()

    val localDataSource: SharedPrefsStore by inject()

    internal lateinit var binding: FoundingBinding

    /**
     * Shared state object, bound to the layout in onCreateView and written both here and by
     * AmountTextWatcher.
     */
    val viewModel = CreditLimitComponentState()
    // Falls back to the locally stored value when the repository has none
    protected val maskedPan = AccountRepository.AccountCache.getLastFourDigits()
        ?: localDataSource.read(String::class, "LAST4PAN", null) as? String
    /**
     * Stays null when the arguments lack "credit_limit".
     */
    protected var creditLimit: CreditLineModel? = null

    abstract val buttonLabel: String
    abstract val displayCurrency: String

    abstract fun getMinimumAmount(creditLimitData: CreditLineModel): BigDecimal
    /**
     * Called by AmountTextWatcher with the already capped amount.
     */
    abstract fun isAmountValid(amount: BigDecimal, creditLimitData: CreditLineModel) : Boolean
    /**
     * The result is shown as the subtitle after each edit.
     */
    abstract fun calculateFee(creditLine: Money, amount: BigDecimal) : BigDecimal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelable; older releases fall back to the deprecated
        // untyped call.
        creditLimit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("credit_limit", CreditLineModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("credit_limit")
        }
        creditLimit?.let {
            viewModel.title.postValue(AmountFormats.formatWithPattern(it.currentCreditLine, "###,##0"))
            // The subtitle starts as the current credit line and is replaced by the fee once the
            // user edits.
            viewModel.subtitle.postValue(AmountFormats.formatWithPattern(it.currentCreditLine, "###,##0"))
            viewModel.amountText.postValue(AmountFormats.formatWithPattern(0, "###,##0"))
            viewModel.errorText.postValue(AmountFormats.formatWithPattern(it.maxFundingAmount, "###,##0"))
            viewModel.buttonText.postValue(buttonLabel)
            viewModel.noteText.postValue(AmountFormats.formatWithPattern(it.optionalCreditLine, "###,##0.00"))
            viewModel.labelText.postValue(displayCurrency)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FoundingBinding.inflate(inflater, container, false)
        binding.theme = themeModel
        binding.setCreditLimitComponent(viewModel)
        // Ties the binding's observers to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        creditLimit?.let {
            binding.amountInput.let { amountInput ->
                amountInput.setInputMin(getMinimumAmount(it))
                // This is the same ceiling AmountTextWatcher caps to, so the input and the
                // displayed amount agree.
                amountInput.setInputMax(it.maxFundingAmount.amount)
                amountInput.setOnTextAfterChangedListener(AmountTextWatcher(this, it))
            }
        }
        setClickListeners()
    }

    fun setClickListeners() = with(binding) {
        // Shared by three labels: tapping any of them makes the input focusable, focuses it and
        // opens the keyboard.
        val focusAmountInput : (View) -> Unit = { view ->
            amountInput.isFocusable = true
            amountInput.isFocusableInTouchMode = true
            amountInput.requestFocus()
            showKeyboard(amountInput)
        }
        noteText.setOnClickListener(focusAmountInput)
        amountText.setOnClickListener(focusAmountInput)
        maximumText.setOnClickListener(focusAmountInput)
    }

}
