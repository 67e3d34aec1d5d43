/*
 * Collects a custom payment amount and returns it to the previous screen. The ceiling comes from
 * resolveMaxAmount, using the cached selected card. Validation runs after each edit and toggles
 * both cancelButton and the helper text. Pressing cancelButton posts the final amount as fragment
 * result REQUEST_AUTO_AMOUNT under INTENT_AUTO_AMOUNT, then pops the back stack.
 */
package com.renmenia.scc.presentation.autopay

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.databinding.AmountInputBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import java.math.BigDecimal
import java.text.DecimalFormat

class SccOtherAmountFragment : BaseFeatureEligibilityFragment() {
    /**
     * Read from the INTENT_OTHER_AMOUNT_TYPE argument in onViewCreated; it is false when the
     * argument is absent.
     */
    private var isOtherAmountType = false

    /**
     * Resolved from Koin on first use and bound to the layout's theme variable.
     */
    private val themeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ThemeModel>()
    }

    lateinit var binding: AmountInputBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AmountInputBinding.inflate(inflater, container, false)
        binding.apply {
            theme = themeModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Delays focus and keyboard by 200 ms on the main looper after resume.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.edtAmount.isFocusable = true
            binding.edtAmount.isFocusableInTouchMode = true
            binding.edtAmount.requestFocus()
            AndroidUtils.showKeyboard(this, binding.edtAmount)
        }, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each input change re-runs validation, which shows or hides the helper text, then enables
        // or disables cancelButton.
        binding.edtAmount.afterInputValidator = {
            setSubmitEnabled(updateValidationState())
        }
        isOtherAmountType =
            arguments?.getBoolean("INTENT_OTHER_AMOUNT_TYPE", false) ?: false

        binding.apply {
            // The same ceiling limits input and appears in the title. For example, other-amount
            // type with ACH limit 300 and total credit 500 gives 300.00.
            binding.edtAmount.mMaxAmount = resolveMaxAmount(isOtherAmountType)
            titleText.text = this@SccOtherAmountFragment.getString(
                StringRes.scc_other_amount_title,
                AmountFormats.formatWithPattern(resolveMaxAmount(isOtherAmountType), "###,##0.00")
            )

            if (isOtherAmountType) {
                // Both values fall back to 1000 when the selected card or its balance field is
                // missing.
                val minAmount =
                    SecuredCreditCardRepository.SecuredCardCache.selectedCard?.sccBalance?.achLimit
                        ?: "1000".toBigDecimal()
                val maxAmount =
                    SecuredCreditCardRepository.SecuredCardCache.selectedCard?.sccBalance?.totalCredit?.toString()
                        ?: "1000"
                // When the ACH limit is at most the total credit, the helper shows the ceiling as
                // whole units, so 1250 becomes 1,250; otherwise the generic helper is shown.
                if (minAmount <= maxAmount.toBigDecimal()) {
                    helperText.text = this@SccOtherAmountFragment.getString(
                        StringRes.scc_other_amount_limit_helper,
                        DecimalFormat("###,##0").format(
                            AmountFormats.toAmountNumber(
                                resolveMaxAmount(
                                    isOtherAmountType
                                )
                            )
                        )
                    )
                } else {
                    helperText.text = this@SccOtherAmountFragment.getString(
                        StringRes.scc_other_amount_helper
                    )
                }
            } else {
                helperText.text = this@SccOtherAmountFragment.getString(
                    StringRes.scc_other_amount_helper
                )
            }
            toolbar.setNavigationOnClickListener {
                AndroidUtils.popBackStackOrFinish(this@SccOtherAmountFragment)
            }
            edtAmount.apply {
                // Starts with a zero-dollar display and restores it whenever focus changes while
                // the amount is empty.
                originEditText.setText("\$0.00")
                originEditText.setOnFocusChangeListener { _, _ ->
                    if (isAmountEmpty) {
                        originEditText.setText("\$0.00")
                    }
                }
            }
            edtAmount.requestFocus()
            cancelButton.setOnClickListener {
                // Posts the amount to the parent fragment manager before popping, so a listener on
                // REQUEST_AUTO_AMOUNT receives it as a string.
                parentFragmentManager.setFragmentResult(
                    "REQUEST_AUTO_AMOUNT", Bundle().apply {
                        putString("INTENT_AUTO_AMOUNT", edtAmount.finalAmount.toString())
                    }
                )
                findNavController().popBackStack()
            }
        }
        // Runs validation once, so the button state matches the pre-filled zero amount before any
        // edit.
        setSubmitEnabled(isEnabled = updateValidationState())
    }

    private fun setSubmitEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.cancelButton.isClickable = true
            binding.cancelButton.isEnabled = true
        } else {
            binding.cancelButton.isClickable = false
            binding.cancelButton.isEnabled = false
        }
    }

    /**
     * The helper text hides whenever the amount is in range. Enabling also needs a non-empty
     * amount, so an empty in-range field hides the helper but keeps the button disabled.
     */
    private fun updateValidationState(): Boolean {
        val valid = binding.edtAmount.isAmountInRange
        binding.helperText.visibility = if (valid) View.GONE else View.VISIBLE
        return binding.edtAmount.isAmountInRange && !binding.edtAmount.isAmountEmpty
    }

    companion object {
        // Uses the ACH limit instead of the total credit when the other-amount type is set and the limit is lower
        fun resolveMaxAmount(isOtherAmountType: Boolean): BigDecimal {
            // Missing card data defaults both limits to 1000, so with no selected card the result
            // is 1000 either way.
            val achLimit =
                SecuredCreditCardRepository.SecuredCardCache.selectedCard?.sccBalance?.achLimit
                    ?: "1000".toBigDecimal()
            val totalCredit =
                SecuredCreditCardRepository.SecuredCardCache.selectedCard?.sccBalance?.totalCredit?.toString()
                    ?: "1000"
            val feTotalCredit = totalCredit.toBigDecimal()
            // Example: other-amount type with ACH limit 300 and total credit 500 returns 300.
            // Without the type, or with total credit 200, the total credit is returned.
            val needLowestAmount = isOtherAmountType && feTotalCredit > achLimit
            return if (needLowestAmount) achLimit else feTotalCredit
        }
    }
}
