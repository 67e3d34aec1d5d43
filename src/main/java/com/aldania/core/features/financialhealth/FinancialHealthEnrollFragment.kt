/*
 * Builds the opt-in screen. onCreateView inflates the themed binding and creates a
 * FinancialHealthViewModel of its own, while the FinancialHealthActionViewModel comes from the
 * host activity. It then turns the disclaimer text into a clickable link, gives the switch and
 * activate button listeners that hold this fragment, and starts observing eligibility and feature
 * flags. onViewCreated then attaches observers for the view model's data, link, card and pending
 * state, all tied to the view lifecycle.
 */
package com.aldania.core.features.financialhealth

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import bf.LockCardSwitchListener
import bj.LiveDataObserver
import theme.ThemeManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import java.util.ArrayList
import featurecontrol.FeatureControlManager
import lh.ActionClickListener
import lj.FinancialHealthActionViewModel
import lj.FinancialHealthObserver
import financialhealth.FinancialHealthViewModel
import lj.LinkClickListener
import lj.PendingStateCallback
import rh.FinancialHealthEnrollBinding
import eligibility.FeatureEligibilityHelper
import util.SpannableLinkBuilder

class FinancialHealthEnrollFragment : BaseFragment() {

    lateinit var viewModel: FinancialHealthViewModel
    lateinit var actionViewModel: FinancialHealthActionViewModel
    lateinit var adapter: FinancialHealthAdapter
    lateinit var items: ArrayList<FinancialHealthAdapter.FinancialHealthItem>
    lateinit var featureControlManager: FeatureControlManager

    /**
     * Nullable, so every use below goes through ?.; it stays null until onCreateView inflates it.
     */
    var binding: FinancialHealthEnrollBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FinancialHealthEnrollBinding
            .inflate(layoutInflater, container, false).also {
                it.tp = ThemeManager.getInstance().themeProvider
            }
        // Built directly instead of through a ViewModelProvider, so nothing retains it and a new
        // instance replaces the old one each time the view is created.
        viewModel = FinancialHealthViewModel(0)
        binding?.setVm()

        // Scoped to the host activity, so it outlives this fragment's view and is the same object
        // any other fragment of that activity gets from the provider.
        actionViewModel = ViewModelProvider(requireActivity()).get(FinancialHealthActionViewModel::class.java)

        val themeProvider = binding?.tp
        // The provider, the global theme or its primary colour may be absent, in which case color
        // is null and is passed on as null.
        val color = themeProvider?.getColor(themeProvider.globalTheme()?.color?.primary)
        val disclaimerLink = getString(R.string.disclaimer_learn_more)
        val disclaimerBody = getString(R.string.average_users_boost2)
        // The link phrase and the full disclaimer body are combined into one spanned string, and
        // clicks on the link go to LinkClickListener with this fragment.
        val spannedString = SpannableLinkBuilder.build(
            disclaimerLink, disclaimerBody, color, null, 0,
            LinkClickListener(this)
        )
        binding?.disclaimer?.text = spannedString
        binding?.disclaimer?.setLinksClickable(true)
        // Without LinkMovementMethod the link would be drawn but taps would never reach its click
        // handler.
        binding?.disclaimer?.movementMethod = LinkMovementMethod.getInstance()

        items = ArrayList()
        items.clear()

        binding?.iconSwitch?.setOnCheckedChangeListener(
            LockCardSwitchListener(this, 2))
        binding?.activateButton?.setOnClickListener(ActionClickListener(
            21, this))

        featureControlManager = FeatureControlManager.getInstance(requireContext())
        FeatureEligibilityHelper.observeFeatureEligibility(
            this, FeatureEligibilityHelper.getFeatureEligibilityViewModel(this), null)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view does not stack a second one.
        featureControlManager.featureFlags.observe(viewLifecycleOwner,
            FinancialHealthObserver(this, 0))
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another logs the opt-in page
        // view again.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.FinancialHealthOptIn))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each FinancialHealthObserver gets this fragment and an index, here 1 to 3, with 0 used
        // for the feature-flag observer above, so each stream has its own index.
        viewModel.dataState.observe(viewLifecycleOwner, FinancialHealthObserver(this, 1))
        viewModel.linkState.observe(viewLifecycleOwner, FinancialHealthObserver(this, 2))
        viewModel.cards.observe(viewLifecycleOwner, FinancialHealthObserver(this, 3))
        viewModel.pendingState.observe(viewLifecycleOwner, LiveDataObserver(
            12, PendingStateCallback(this)))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
