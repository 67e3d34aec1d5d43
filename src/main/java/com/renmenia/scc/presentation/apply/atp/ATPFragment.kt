/*
 * Runs a two-amount form with a monthly/yearly toggle. Each field's after-input hook copies its
 * text into ATPState LiveData, and observers on both values recompute validity. The toggle
 * callbacks switch the frequency and restyle the options. Amount checks parse the stored strings
 * to BigDecimal and treat null as zero. Anything that reads binding works only after onCreateView
 * has run.
 */
package com.renmenia.scc.presentation.apply.atp

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.renmenia.commonui.components.modal.GDBottomDialog
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.parseAmount
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.databinding.AmountFormBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import java.math.BigDecimal

class ATPFragment : BaseFragment(), ApplyActionListener {

    companion object Factory {
        /**
         * Factory method that instantiates a new ATP Fragment
         */
        fun create(): ATPFragment {
            return ATPFragment()
        }
    }

    lateinit var binding: AmountFormBinding
    /**
     * Resolved through Koin on first access, which happens in onCreateView when it is bound to the
     * layout.
     */
    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ThemeModelProvider(this))
    var viewModel: ATPState = ATPState()
    /**
     * Run by onRetry before the info dialog is shown; by default it does nothing.
     */
    var onInfoAction: () -> Unit = NoOpAction
    var infoTitle: String = ""
    var infoMessage: String = ""

    /** shows an option as selected or unselected */
    fun setOptionSelected(view: GDTextView, selected: Boolean) {
        if (selected) {
            view.isSelected = true
            view.setBold(true)
        } else {
            view.isSelected = false
            view.setBold(false)
        }
    }

    /** change hint value */
    fun updateIncomeHint() {
        // Any frequency other than "monthly" or "yearly" leaves both options and the hint
        // unchanged.
        when (viewModel.frequency) {
            "monthly" -> {
                setOptionSelected(binding.subtitleView, true)
                setOptionSelected(binding.titleView, false)
                binding.secondAmountField.setHint(getString(StringRes.applyCardIncomeMonthly))
            }
            "yearly" -> {
                setOptionSelected(binding.subtitleView, false)
                setOptionSelected(binding.titleView, true)
                binding.secondAmountField.setHint(getString(StringRes.applyCardIncomeAnnually))
            }
        }
    }

    fun isAmountExceedingIncome(): Boolean {

        val transactionValue: BigDecimal =
            (viewModel.firstAmount.value ?: "0").parseAmount()
        val incomeValue: BigDecimal =
            (viewModel.secondAmount.value ?: "0").parseAmount()

        // The comparison is strict, so an amount equal to the limit does not exceed it: yearly
        // income 5000 with amount 5000 returns false, and 5001 returns true. An unrecognised
        // frequency always counts as exceeding.
        when (viewModel.frequency) {
            "yearly" -> if (transactionValue > incomeValue) {
                return true
            }
            "monthly" -> {
                // For "monthly" the entered income is multiplied by 12 before comparing, e.g.
                // income 1000 gives a limit of 12000.
                val yearlyIncome = incomeValue.multiply(BigDecimal(12))
                if (transactionValue > yearlyIncome) {
                    return true
                }
            }
            else -> return true
        }

        return false
    }

    /**
     * firstAmount must be non-blank and parse above zero. secondAmount must be non-blank and not
     * negative, so "0" passes for secondAmount while "0" in firstAmount fails.
     */
    fun isInputValid(): Boolean {
        return !(viewModel.firstAmount.value.isNullOrBlank()
                || (viewModel.firstAmount.value?.let { it.parseAmount().compareTo(BigDecimal(0)) }
            ?: 0) <= 0
                || viewModel.secondAmount.value.isNullOrBlank()
                || viewModel.secondAmount.value?.let { it.parseAmount() }
                ?.compareTo(BigDecimal(0)) == -1)
    }

    /** The answers are complete: both valid, and the expenses not left at zero. */
    fun isAtpCompleted(): Boolean =
        isInputValid() && (viewModel.secondAmount.value ?: "0").parseAmount().signum() > 0

    class ThemeModelProvider(private val fragment: ComponentCallbacks) : () -> ThemeModel {
        override fun invoke(): ThemeModel {
            return fragment.getKoin().get()
        }
    }

    /**
     * Switches to yearly and refreshes the option styles and hint. Like onApprove it reads
     * binding, so it throws if called before onCreateView.
     */
    override fun onDecline() {
        viewModel.frequency = "yearly"
        updateIncomeHint()
    }

    override fun onApprove() {
        viewModel.frequency = "monthly"
        updateIncomeHint()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // item, lifecycleOwner and atp are set before the root is returned, so layout expressions
        // can read the theme and this fragment and can observe its LiveData.
        binding = AmountFormBinding.inflate(inflater, container, false).apply {
            item = themeModel
            lifecycleOwner = viewLifecycleOwner
            atp = this@ATPFragment
            refresh()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondAmountField.apply {
            afterInputValidator = SyncFirstAmountAction(this@ATPFragment)
        }

        binding.firstAmountField.apply {
            afterInputValidator = SyncSecondAmountAction(this@ATPFragment)
        }

        // Each amount change posts a recomputed validity, and both observers stop with the view
        // lifecycle. updateIncomeHint runs last so that the initial frequency is shown.
        viewModel.firstAmount.observe(viewLifecycleOwner, FunctionObserver(ValidationUpdateListener(viewModel, this)))
        viewModel.secondAmount.observe(viewLifecycleOwner, FunctionObserver(ValidationRefreshListener(viewModel, this)))
        updateIncomeHint()
    }

    override fun onRetry() {
        onInfoAction()
        // Shows infoTitle and infoMessage in a bottom dialog tagged with this class's name.
        GDBottomDialog(infoTitle, infoMessage, false).show(childFragmentManager, ATPFragment::class.java.name)
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Adapts a plain function to a LiveData Observer so the validation listeners can be observed.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }
}
