/*
 * Screen for typing a payment amount. It binds a PaymentAmountViewModel to the layout, seeds the
 * view model's cardState from the card item passed in the navigation arguments, and attaches an
 * AmountTextWatcher built with this fragment. The binding is created in onCreateView and then read
 * through null-safe calls, so later steps are skipped if it is absent. The amount field starts at
 * zero dollars, gets focus and the keyboard on each resume, and hides the keyboard when focus
 * leaves it. The submit button only pops the back stack.
 */
package com.renmenia.creditbuilderloan.ui.pay

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import theme.ThemeManager

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment

import df.AmountTextWatcher
import df.PaymentAmountArgs

import hf.PaymentAmountViewModel

import re.PaymentAmountBinding

import xm.CardState

class PaymentAmountInputFragment : BaseMvvmFragment<PaymentAmountViewModel>() {

    private var binding: PaymentAmountBinding? = null
    private val args: PaymentAmountArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view lifecycle as owner, so layout-bound LiveData stops updating
        // after the view is destroyed. It also gets the view model and the current theme, which
        // may be null.
        binding =
            PaymentAmountBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@PaymentAmountInputFragment.getViewModel()
                themeProvider = ThemeManager.theme.value
            }
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        binding?.amountInput?.mEditTextView?.let {
            it.requestFocus()
            // The keyboard request waits 600 ms after focusing. Context is read inside the
            // callback because the fragment may have detached by the time it runs.
            it.postDelayed({
                // Bring up the soft keyboard once the field has focus
                val inputMethodManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }, 600)
        }

        // The page view is reported on every resume, not only on first display.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.CblOtherAmount))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel: PaymentAmountViewModel = getViewModel()
        // cardState is overwritten on each view creation with the card item from the arguments,
        // replacing whatever the view model held.
        viewModel.cardState.value = CardState(args.makeCardListItem)

        binding?.amountInput?.mEditTextView?.let {
            it.gravity = Gravity.CENTER
            // With defaultIndex 0 this template yields "$0.00". The backslash escapes the first
            // dollar sign, so only the second one starts a template.
            it.setText("\$$defaultIndex.00")
        }
        binding?.amountInput?.mEditTextView?.let { editText ->
            editText.setOnFocusChangeListener { _, hasFocus ->
                // Hide the soft keyboard when the field loses focus
                if (!hasFocus) {
                    val inputMethodManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }
        // The watcher is added after the setText above, so the initial "$0.00" is not passed
        // through it.
        binding?.amountInput?.addTextWatcher(AmountTextWatcher(this))
        binding?.submitButton?.setOnClickListener {
            // Submitting only leaves the screen; this handler passes no amount back.
            findNavController().popBackStack()
        }
    }

    override fun getViewModelClass(): Class<PaymentAmountViewModel> {
        return PaymentAmountViewModel::class.java
    }

    override fun onSetupComplete() {
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
