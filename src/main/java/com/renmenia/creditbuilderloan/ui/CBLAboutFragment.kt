/*
 * Renders the credit builder loan about screen: a four-entry list filled from the loan config, a
 * FAQ line with a highlighted phrase, a notice chosen by eligibility, and an apply button.
 * onCreateView inflates the binding. onViewCreated reads eligibility and config state from
 * activity-scoped view models and fills every view, and onDestroyView drops the binding. The apply
 * button is enabled when the user is eligible or the eligibility status is 6, and only then gets a
 * click handler that starts the eligibility checker flow.
 */
package com.renmenia.creditbuilderloan.ui

import adapter.AboutAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import base.AboutItemDecoration
import base.BaseFragment
import base.CBLAboutItems
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.PageViewEvent
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.response.CreditBuilderLoanConfig
import databinding.FragmentCblAboutBinding
import dependency.AboutFragmentDependency
import model.AboutItem
import theme.ThemeManager.Current as ThemeHolder
import theme.ThemeProvider
import unnamed.UnboxedEnums
import util.AmountFormatter
import util.SpanUtils
import viewmodel.CBLActivityViewModel
import viewmodel.CBLEligibilityViewModel

class CBLAboutFragment :
	BaseFragment() {
	/**
	 * Assigned in onViewCreated, so the isApplyEnabled and isDirectDepositPending getters throw if
	 * read before then.
	 */
	private lateinit var cblEligibilityViewModel: CBLEligibilityViewModel
	/**
	 * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
	 * made without a view do nothing.
	 */
	private var binding: FragmentCblAboutBinding? = null
	/**
	 * Null until onViewCreated or when the activity config has no loan section; reads use ?. so
	 * missing values reach the formatted texts as nulls.
	 */
	private var creditBuilderLoanConfig: CreditBuilderLoanConfig? = null
	lateinit var dependency: AboutFragmentDependency
	/**
	 * Resolved on first use, which needs the fragment attached to a context.
	 */
	private val brandName: String by lazy {
		getString(R.string.brand_name)
	}
    /**
     * Activity-scoped, so screens of the same activity share this instance; the cast fails if the
     * host is not a BaseActivity.
     */
    private val activityViewModel: CBLActivityViewModel by lazy {
        ViewModelProvider(activity as BaseActivity)[CBLActivityViewModel::class.java]
    }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflated without attaching to the container, because the fragment manager adds the
		// returned root itself.
		binding = FragmentCblAboutBinding.inflate(inflater, container, false)
            .apply {
			    // Ties binding observers to the view lifecycle rather than the fragment's, so they
			    // stop when the view is destroyed.
			    lifecycleOwner = viewLifecycleOwner
			    themeProvider = ThemeHolder.current() as ThemeProvider
            }
		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the destroyed view tree so the fragment does not keep it alive.
		binding = null
	}

	override fun onResume() {
		super.onResume()
		// Fires on every resume, including returns from other screens, not just the first display.
		AnalyticsTracker.track(PageViewEvent(Report.Name.PageNames.CblLanding))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
        // Taken from the activity scope so it reflects eligibility state set elsewhere in the same
        // activity.
        cblEligibilityViewModel = ViewModelProvider(activity as FragmentActivity)[CBLEligibilityViewModel::class.java]
        // Read once per view creation; later config changes are not picked up until the view is
        // recreated.
        creditBuilderLoanConfig = activityViewModel.config().creditbuilderloanconfig
		binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(AboutItemDecoration(this@CBLAboutFragment))
			adapter = AboutAdapter().apply {
                items.clear()
                items.addAll(
                    // the four entries of the about page
                    UnboxedEnums.values(4)
                        .map {
                            AboutItem(
                                icon = CBLAboutItems.getIconRes(it),
                                message = when (UnboxedEnums.ordinal(it)) {
                                    0 -> getString(
                                        CBLAboutItems.getDescRes(it),
                                        AmountFormatter.format(amount = (creditBuilderLoanConfig?.minmonthlypayment)?.amount),
                                        (creditBuilderLoanConfig?.minmonthlypayment)?.term.toString(),
                                        "${(creditBuilderLoanConfig?.minmonthlypayment)?.apr}%"
                                    )
                                    1 -> getString(
                                        CBLAboutItems.getDescRes(it),
                                        creditBuilderLoanConfig?.majorcreditbureaus
                                    )

                                    2 -> getString(CBLAboutItems.getDescRes(it))
                                    3 -> getString(CBLAboutItems.getDescRes(it))
                                    else -> ""
                                }
                            )
                        }
                )
                notifyDataSetChanged()
			}
		}
		// Uses the theme's primary color for the highlight, and passes 0 when the theme or its
		// color is missing.
		binding?.faqText?.text = SpanUtils.highlight(
			getString(R.string.cbl_about_faq_span),
			getString(R.string.cbl_about_faq),
            binding?.themeProvider?.getColor(binding?.themeProvider?.currentTheme()?.color?.primary) ?: 0
		)
        // Checked in order: eligible gives the apply-now text with the brand twice, status 8 gives
        // the SSN limit text, and anything else gives the deposit rule text, or an empty string
        // when the config has no rule.
        binding?.noticeText?.text =
                if (cblEligibilityViewModel.isEligible) {
                    getString(R.string.cbl_about_apply_now_notice, brandName, brandName)
                } else if (cblEligibilityViewModel.eligibilityStatus == 8) {
                    // SSN usage limit exceeded
                    getString(R.string.cbl_about_notice_ssn_exceed_limit, brandName)
                } else {
                    creditBuilderLoanConfig?.ddrule
                        ?.run {
                            getString(
                                R.string.cbl_about_notice,
                                AmountFormatter.format(amount = (this.mintransferamout)),
                                transferdays.toString(),
                                AmountFormatter.format(amount = (this.minbalance))
                            )
                        } ?: ""
                }
        // Status 6 still shows the rule notice from the branch above, but relabels the button; in
        // all other cases the layout's label stays.
        if (isDirectDepositPending) binding?.button?.text = getString(R.string.cbl_about_set_dd)
        binding?.button?.run {
            isClickable = isApplyEnabled
            isEnabled = isApplyEnabled
        }
        // The listener is attached only when applying is allowed, so a disabled button never gets
        // a click handler.
        if (isApplyEnabled) {
            binding?.button?.setOnClickListener {
                CBLEligibilityCheckerFragment
                    .applyCredit(findNavController(), applyCreditDeepLink = R.id.cbl_v2_cbl_eligibility_checker_graph)
            }
        }
	}

	/**
	 * For example, status 8 with isEligible false yields false and disables the button.
	 */
	private val isApplyEnabled: Boolean get() = isDirectDepositPending || cblEligibilityViewModel.isEligible

	/**
	 * Re-read from the view model on every access; 6 is the only status treated as pending here.
	 */
	private val isDirectDepositPending: Boolean get() = cblEligibilityViewModel.eligibilityStatus == 6
}
