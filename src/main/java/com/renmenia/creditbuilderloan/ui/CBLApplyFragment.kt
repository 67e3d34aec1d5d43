/*
 * Collects a loan amount and an income through inputs bound to an ApplyHelper, lets the user
 * switch the income period between monthly and yearly, and submits both in a CBLCheckATPRequest
 * through the view model. inflateView wires the binding to the helper and to this fragment as
 * handler, and initView then labels the income field for the current period. Results published on
 * atpResult are handed to CBLApplyStateObserver. The incomeType string is the shared state: the
 * select methods change it and refresh the labels, and checkEligibility reads it when building the
 * request.
 */
package com.renmenia.creditbuilderloan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import fragments.BaseVmFragment
import fragments.CBLApplyStateObserver
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.request.CBLCheckATPRequest
import theme.ThemeManager
import viewmodel.ApplyViewModel
import service.CblService
import network.execute
import databinding.FragmentCblApplyBinding
import dialog.FilterDialogBuilder
import helper.ApplyHelper
import handler.ICblService
import extensions.parseDecimal

/**
 * CBL Apply Fragment
 */
class CBLApplyFragment : BaseVmFragment<ApplyViewModel>(), ICblService {

    lateinit var cblService: CblService
    private lateinit var binding: FragmentCblApplyBinding
    /**
     * Created on first use, which is the binding.viewModel assignment in inflateView, so the
     * lifecycle owner is read at that point.
     */
    private val helper by lazy { ApplyHelper(viewLifecycleOwner) }
    /**
     * The code only ever sets "Monthly" or "Yearly". updateIncomeLabels matches these exact
     * strings, so any other value would leave labels and fonts unchanged.
     */
    private var incomeType: String = "Yearly"

    override fun getViewModelClass(): Class<ApplyViewModel> = ApplyViewModel::class.java

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentCblApplyBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeProvider = ThemeManager.theme.value
        binding.handler = this
        binding.viewModel = helper
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        onViewCreated(view, savedInstanceState)
        // This must run after inflateView has created the binding. With the default "Yearly", the
        // annual option starts emphasised and the field shows the annual income label.
        updateIncomeLabels()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.CblApply))
    }

    override fun observeViewModel() {
        // Updates reach the observer only while the view lifecycle is active, and the observer is
        // given this fragment.
        viewModel.atpResult.observe(viewLifecycleOwner, Observer(CBLApplyStateObserver(this)))
    }

    // ========== Handler Methods ==========

    override fun checkEligibility() {
        val amount = helper.loanAmount.value?.parseDecimal()
        val income = helper.income.value?.parseDecimal()

        // If either field is empty or yields null from parseDecimal, nothing is sent and no
        // progress indicator is shown.
        if (amount != null && income != null) {
            val request = CBLCheckATPRequest(income, incomeType, amount)
            showProgress()

            val vm = viewModel
            // atpResult is passed as the target along with the view model's success and error
            // callbacks. The request itself is issued inside the lambda that calls checkAtp.
            vm.execute(
                vm.atpResult,
                { checkAtp(request) },
                vm.onCheckSuccess(),
                vm.onCheckError()
            )
        }
    }

    override fun selectMonthly() {
        incomeType = "Monthly"
        updateIncomeLabels()
    }

    override fun selectAnnual() {
        incomeType = "Yearly"
        updateIncomeLabels()
    }

    override fun showIncomeInfo() {
        FilterDialogBuilder(
            2,
            getString(R.string.cbl_apply_intro_income_title),
            null,
            null,
            getString(R.string.cbl_apply_intro_income)
        ).show(childFragmentManager)
    }

    private fun updateIncomeLabels() {
        // Each branch sets both options, so exactly one is selected. The same string is used for
        // the top label and the hint.
        when (incomeType) {
            "Monthly" -> {
                applyFont(binding.selectIncomeMonthly, isEmphasis = true)
                applyFont(binding.selectIncomeAnnual, isEmphasis = false)
                val label = getString(R.string.cbl_monthly_income)
                binding.incomeInput.topLabelText = label
                binding.incomeInput.hint = label
            }
            "Yearly" -> {
                applyFont(binding.selectIncomeMonthly, isEmphasis = false)
                applyFont(binding.selectIncomeAnnual, isEmphasis = true)
                val label = getString(R.string.cbl_annual_income)
                binding.incomeInput.topLabelText = label
                binding.incomeInput.hint = label
            }
        }
    }

    // Selected option uses the emphasis font, the other one the regular small font
    private fun applyFont(textView: TextView, isEmphasis: Boolean) {
        // The theme is read on every call. If it is null, or a font lookup returns null, only
        // isSelected changes, and the view keeps its previous typeface and size.
        val themeProvider = ThemeManager.theme.value

        val smallTextFont = themeProvider
            ?.getFont(themeProvider.getThemeGlobal()?.font?.smallText)

        val smallEmphasisFont = themeProvider
            ?.getFont(themeProvider.getThemeGlobal()?.font?.smallTextEmphasis)

        if (isEmphasis) {
            textView.isSelected = true
            smallEmphasisFont?.let {
                textView.typeface = it.typeface
                // The TextView textSize setter treats this value as scaled pixels (sp).
                textView.textSize = it.size.toFloat()
            }
        } else {
            textView.isSelected = false
            smallTextFont?.let {
                textView.typeface = it.typeface
                textView.textSize = it.size.toFloat()
            }
        }
    }
}
