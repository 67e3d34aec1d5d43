/*
 * Shows the plan-selection step of a credit builder loan setup: it keeps only the plans whose
 * fixed monthly amount does not exceed the maximum monthly payment from the navigation arguments.
 * It turns their amounts into slider labels and shows detail rows for one plan per chosen amount.
 * setupView builds the list, the disclosure text and the linked terms; observeViewModel then fills
 * them when the plans arrive. The companion extensions hold the selection logic that listeners
 * call back into. Selection state lives in selectedIndex, loanPlans and loanPlanKey. That state
 * must be set by applyLoanPlans before buildPlanRows reads it.
 */
package com.renmenia.creditbuilderloan.ui

import a7.ColorResolver
import util.NavControllerHelper
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import b3.IndexedClickListener
import bf.CBLSetupFragmentArgs
import bf.CblBaseFragment
import bf.ClickDispatcher
import bf.ESignAgreementClick
import bf.LoanAgreementClick
import bf.LockCardSwitchListener
import bf.PlanAmountSelectListener
import bf.PrivacyPolicyClick
import theme.AppTheme
import theme.ThemeManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.LoanPlan
import com.aldania.networkcorelib.gateway.APICallStatus
import ff.CBLSetupViewModel
import ff.CreditBuilderLoanNavigator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.navigation.NavArgsLazy
import service.CblService
import qe.LoanPlanAdapter
import re.FragmentCblSetupBinding
import ve.PlanDetailRow
import formatting.AmountFormatUtil
import util.SpannableLinkBuilder
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CBLSetupFragment : CblBaseFragment<CBLSetupViewModel>() {

    private val navArgsLazy by NavArgsLazy(CBLSetupFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Resolved against the hosting activity, so it is a different object from viewModel; setupView
     * reads the loan config from it.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(
            activity as BaseActivity
        )[CreditBuilderLoanNavigator::class.java]
    }

    private var binding: FragmentCblSetupBinding? = null
    private var adapter: LoanPlanAdapter? = null
    /**
     * Assigned in setupView from the navigation arguments and read by the plans observer as the
     * upper bound for plans.
     */
    private lateinit var maxMonthlyPaymentAmount: BigDecimal
    /**
     * Position, within loanPlans, of the plan whose rows are shown.
     */
    private var selectedIndex = DEFAULT_INDEX
    /**
     * Only the plans sharing the currently selected monthly amount, as filtered by applyLoanPlans.
     */
    private var loanPlans: ArrayList<LoanPlan>? = null
    /**
     * Updated to the shown plan's key each time applyLoanPlans picks a plan.
     */
    var loanPlanKey: Int? = 1
    val cblService = CblService()

    override var isEnabled: Boolean = true
    override val viewModelClass: Class<CBLSetupViewModel>
        get() = CBLSetupViewModel::class.java

    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View? {
        // The binding is held in a nullable field, so every later use goes through safe calls.
        binding = FragmentCblSetupBinding.inflate(inflater, group, false)
        binding?.apply {
            lifecycleOwner = viewLifecycleOwner
            themeProvider = ThemeManager.instance.currentTheme() as AppTheme?
            viewModel = this@CBLSetupFragment.viewModel
        }
        return binding?.root
    }

    override fun setupView(mainView: View, savedInstanceState: Bundle?) {
        onViewCreated(mainView, savedInstanceState)

        // With no apply info the screen is closed instead of continuing with an unset maximum.
        navArgsLazy.applyInfo?.let { maxMonthlyPaymentAmount = it.maxMonthlyPaymentAmount }
            ?: run { closeScreen() }

        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = LoanPlanAdapter(ClickDispatcher(this))
            it.adapter = adapter
        }

        // Falls back to the literal 9.99% when the config has no minimum monthly payment entry.
        val apr = viewModelLazy.config().creditbuilderloanconfig?.minmonthlypayment?.let { "${it.apr}%" }
            ?: "9.99%"
        val disclosure = StringBuilder(getString(R.string.cbl_setup_apr_desc, apr))
        Calendar.getInstance().let {
            it[Calendar.YEAR]
            it[Calendar.MONTH]
            // Dates late in the month get an extra disclosure
            if (it[Calendar.DAY_OF_MONTH] >= 29) {
                disclosure.append("\n\n")
                disclosure.append(getString(R.string.cbl_setup_date_desc))
            }
        }
        binding?.disclosure?.text = disclosure

        val globals = getString(R.string.cbl_setup_agreement)
        val color = ColorResolver.resolve(2)

        var spannableString = SpannableStringBuilder()
        // Each later call receives the builder returned by the one before, so the three links are
        // chained onto the same agreement text.
        spannableString =
            SpannableLinkBuilder.build(
                getString(R.string.cbl_loan_agreement),
                globals,
                color,
                onClick = LoanAgreementClick(this)
            )
        spannableString =
            SpannableLinkBuilder.build(
                getString(R.string.cbl_e_sign_agreeement),
                globals,
                color,
                spannableString,
                onClick = ESignAgreementClick(this)
            )
        spannableString =
            SpannableLinkBuilder.build(
                getString(R.string.cbl_privacy_policy),
                globals,
                color,
                spannableString,
                onClick = PrivacyPolicyClick(this)
            )

        binding?.terms?.apply {
            text = spannableString
            linksClickable = true
            // A LinkMovementMethod is needed for taps on the link spans to reach their click
            // handlers.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding?.checkbox?.setOnCheckedChangeListener(LockCardSwitchListener(this, 0))
        binding?.submit?.setOnClickListener(IndexedClickListener(4, this))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.CblSetup))
    }

    override fun observeViewModel() {
        viewModel.plans.observe(viewLifecycleOwner, { data ->
            data.getContentIfNotHandled()?.let { plans ->
                val amount = maxMonthlyPaymentAmount
                val newLoanPlans = ArrayList<LoanPlan>()
                val set = HashSet<Int>()
                plans.forEach { plan ->
                    plan.monthlyfixedamount?.let {
                        // compareTo returns 0 or 1 here when the maximum is at least the plan
                        // amount; with a maximum of 50 and plans at 25, 50 and 75, the 25 and 50
                        // plans are kept.
                        val compareTo = amount.compareTo(it)
                        if (compareTo == 0 || compareTo == 1) {
                            newLoanPlans.add(plan)
                            // The set drops duplicate amounts, so plans with several terms at one
                            // amount give one slider label.
                            set.add(it.toInt())
                        }
                    }
                }
                // The labels are sorted, so the first label is the smallest. With no plan under
                // the maximum, no plan or label is applied.
                val list = set.sorted()
                val first = list.firstOrNull() ?: return@let
                // The smallest amount is chosen first, so the rows start at the cheapest plan.
                applyLoanPlans(newLoanPlans, first)

                binding?.slider?.apply {
                    setLabels(list)
                    // The listener gets the full filtered list, so it can re-run the selection for
                    // another label.
                    setOnSelectChangeListener(PlanAmountSelectListener(this@CBLSetupFragment, newLoanPlans))
                }
            }
        })

        // Any status, success or failure, ends the progress indicator.
        viewModel.status.observe(viewLifecycleOwner, { _: APICallStatus -> hideProgress() })
    }

    private fun buildPlanRows(plan: LoanPlan): ArrayList<PlanDetailRow> {
        val results = ArrayList<PlanDetailRow>()
        // prefix is indexed by selectedIndex below, so it is expected to line up with loanPlans.
        val prefix = viewModel.prefix(loanPlans)

        // 0..3 is inclusive, so four rows are built; index 3 falls to the else branch and adds
        // the start-date row.
        for (i in 0..3) {
            val result = when (i) {
                0 -> {
                    val length = getString(R.string.cbl_term_length)
                    val value = getString(R.string.cbl_x_month, prefix?.get(selectedIndex)?.toString())
                    // The description shows a range from the first to the last prefix entry.
                    val desc = getString(R.string.cbl_setup_month_available, prefix?.first().toString() + "-" + prefix?.last())
                    PlanDetailRow(length, value, desc)
                }
                1 -> {
                    val column = getString(R.string.cbl_loan_amount)
                    // Removing ".00" shows whole amounts without cents, so "1,200.00" becomes
                    // "1,200" while "1,200.50" stays as it is.
                    val value = AmountFormatUtil.format(plan.totalprincipalamount, FORMAT).replace(DEF_FORMAT, "")
                    PlanDetailRow(column, value, null)
                }
                2 -> {
                    // The superscript one marks this row as a footnoted value.
                    val column = getString(R.string.cbl_tfc) + "\u00b9"
                    val value = AmountFormatUtil.format(plan.totalinterestamount, FORMAT).replace(DEF_FORMAT, "")
                    PlanDetailRow(column, value, null)
                }
                else -> {
                    val label = StringBuilder(getString(R.string.cbl_start_date))
                    val interval = Calendar.getInstance()
                    interval[Calendar.YEAR]
                    interval[Calendar.MONTH]
                    val hasDaysAdded = interval[Calendar.DAY_OF_MONTH] >= 29
                    if (hasDaysAdded) {
                        label.append("\u00b2")
                    }
                    val cal = Calendar.getInstance()
                    val timeZone = cal.timeZone
                    // Pinned to Locale.US, so month names stay in English on any device language.
                    val sdf: DateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
                    sdf.timeZone = timeZone
                    val date = sdf.format(cal.time)
                    PlanDetailRow(label.toString(), date, null)
                }
            }
            results.add(result)
        }
        return results
    }

    companion object {

        private const val FORMAT = "###,##0.00"

        private const val DEF_FORMAT = ".00"

        private const val DEFAULT_INDEX = 0

        @JvmStatic
        fun CBLSetupFragment.applyLoanPlans(plans: List<LoanPlan>?, index: Int) {
            // The index argument is a monthly amount label, not a position; plans are kept when
            // their amount, truncated to Int, equals it.
            loanPlans = plans?.filterTo(ArrayList()) { index == it.monthlyfixedamount?.toInt() }
            // A 12-month term is preferred; with terms 6, 12 and 24 the index becomes 1, and with
            // no 12-month plan it becomes 0.
            selectedIndex = loanPlans?.indexOfFirst { it.loantermlength == 12 } ?: DEFAULT_INDEX
            if (selectedIndex == -1) {
                selectedIndex = DEFAULT_INDEX
            }

            loanPlans?.get(selectedIndex)?.let { plan ->
                loanPlanKey = plan.loanplankey
                adapter?.let {
                    val rows = buildPlanRows(plan)
                    // The adapter's rows are replaced in place and the whole list is redrawn.
                    it.items.clear()
                    it.items.addAll(rows)
                    it.notifyDataSetChanged()
                }
            }
        }

        @JvmStatic
        fun CBLSetupFragment.submitPlanPayment(key: Int, amount: String) {
            // Navigation happens only when amounts holds exactly three entries and the entry for
            // the key is not blank.
            if (viewModel.amounts.size == 3) {
                val link = viewModel.amounts[key] ?: ""
                if (!link.isBlank()) {
                    val directions = cblService.documentDirections(link, amount)
                    NavControllerHelper.findNavController(this).navigate(directions)
                }
            }
        }
    }
}
