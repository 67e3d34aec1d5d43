/*
 * Drives the landing screen. onCreateView inflates the themed binding and takes both view models
 * from the host activity. It starts eligibility and feature-flag observation and makes parts of
 * two text views into tappable links. onViewCreated reads an optional callGetOptIn argument,
 * starts the view model's collector and observes opt-in, link, pending and card state for as long
 * as the view lives. Choosing the overflow item shows FinancialHealthMoreSheet under one fixed
 * tag, replacing any sheet already shown there.
 */
package com.aldania.core.features.financialhealth

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import bj.LiveDataObserver
import theme.ThemeManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import java.util.ArrayList
import featurecontrol.FeatureControlManager
import lj.DisclaimerClickListener
import lj.FinancialHealthActionViewModel
import lj.FinancialHealthArgs
import lj.FinancialHealthCollector
import lj.FinancialHealthEventObserver
import lj.FinancialHealthLinkSpan
import lj.FinancialHealthMoreSheet
import financialhealth.FinancialHealthViewModel
import lj.ObservedCallback
import rh.FinancialHealthBinding
import eligibility.FeatureEligibilityHelper
import zm.SpannableBuilder
import util.SpannableLinkBuilder

class FinancialHealthFragment : BaseFragment() {

    lateinit var viewModel: FinancialHealthViewModel
    lateinit var actionViewModel: FinancialHealthActionViewModel
    lateinit var detailsAdapter: FinancialHealthDetails
    lateinit var items: ArrayList<FinancialHealthDetails.FinancialHealthDetail>
    lateinit var featureControlManager: FeatureControlManager
    lateinit var binding : FinancialHealthBinding
    /**
     * Defaults to true and is overwritten only from the arguments in onViewCreated.
     */
    var shouldCallGetOptIn: Boolean = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_more -> {
                // A new sheet is made on every tap, and baseFragment hands it this fragment.
                val moreFragment = FinancialHealthMoreSheet()
                val fm = childFragmentManager
                moreFragment.baseFragment = this
                fm?.let {
                    val transaction = it.beginTransaction()
                    // Removing an existing sheet with the same tag in the same transaction leaves
                    // at most one attached. For example, a second tap swaps the old sheet for the
                    // new one.
                    val prev = it.findFragmentByTag("MoreSheetDialog")
                    if (prev != null) {
                        transaction.remove(prev)
                    }
                    moreFragment.show(transaction, "MoreSheetDialog")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FinancialHealthBinding
                .inflate(layoutInflater, container, false)
            .also {
                it.tp = ThemeManager.getInstance().themeProvider
            }

        // Taken from the activity's provider, so its state survives recreation of this fragment's
        // view and is shared with other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(FinancialHealthViewModel::class.java)

        actionViewModel = ViewModelProvider(requireActivity()).get(FinancialHealthActionViewModel::class.java)

        items = ArrayList()
        items.clear()

        featureControlManager = FeatureControlManager.getInstance(requireContext())
        FeatureEligibilityHelper.observeFeatureEligibility(
            this, FeatureEligibilityHelper.getFeatureEligibilityViewModel(this), null)
        featureControlManager.featureFlags.observe(viewLifecycleOwner,
            FinancialHealthEventObserver(this, 3))

        val faqSpan = binding.haveQuestions.text.toString()
        val faqTarget = getString(R.string.see_the_faqs)
        // findLink finds the FAQ phrase inside the full text. When it returns null the text stays
        // plain and no movement method is set.
        val linkRange = SpannableBuilder.findLink(faqTarget, faqSpan)
        linkRange?.also {
            val spannable = SpannableStringBuilder(faqSpan)
            val linkSpan = FinancialHealthLinkSpan(this)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from
            // becoming part of the link.
            spannable.setSpan(linkSpan, it.start, it.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.haveQuestions.setText(spannable)
            // Without LinkMovementMethod the span would be drawn but taps would not reach
            // FinancialHealthLinkSpan.
            binding.haveQuestions.movementMethod = LinkMovementMethod.getInstance()
        }

        val themeProvider = binding.tp
        val color = themeProvider?.getColor(themeProvider.globalTheme()?.color?.primary)
        val disclaimerLink = getString(R.string.disclaimer_learn_more)
        val disclaimerBody = getString(R.string.average_users_boost2)
        // Built the same way as on the enroll screen, but link clicks go to
        // DisclaimerClickListener.
        val spannedString = SpannableLinkBuilder.build(
            disclaimerLink, disclaimerBody, color, null, 0,
            DisclaimerClickListener(this)
        )
        binding.disclaimer.setText(spannedString)
        binding.disclaimer.setLinksClickable(true)
        binding.disclaimer.movementMethod = LinkMovementMethod.getInstance()

        ViewUtils.announce(binding.root, "")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(
            Report.Name.PageNames.FinancialHealthLanding))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // Setting the bundle's class loader to the one that loaded FinancialHealthArgs lets
            // app-defined parcelable values be unmarshalled when the bundle is read.
            classLoader = FinancialHealthArgs::class.java.classLoader
            // For example, arguments with callGetOptIn=false give false, while no arguments or no
            // such key leave the default true.
            shouldCallGetOptIn = if (this.containsKey("callGetOptIn"))
                this.getBoolean("callGetOptIn") else true
        }
        // Runs on every view creation, so a recreated view calls collect again on the same
        // activity-scoped view model.
        viewModel.collector.collect(FinancialHealthCollector(viewModel, null))

        // Because the view model is activity-scoped, LiveData hands its latest value to these new
        // observers when a recreated view becomes active.
        viewModel.optInState.observe(viewLifecycleOwner, FinancialHealthEventObserver(this, 0))
        viewModel.linkState.observe(viewLifecycleOwner, FinancialHealthEventObserver(this, 1))

        viewModel.pendingState.observe(viewLifecycleOwner, LiveDataObserver(
            13, ObservedCallback(this)))
        viewModel.cards.observe(viewLifecycleOwner, FinancialHealthEventObserver(this, 2))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
