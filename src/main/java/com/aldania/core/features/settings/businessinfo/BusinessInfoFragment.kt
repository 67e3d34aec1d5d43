/*
 * Business info screen that shares BusinessInfoViewModel with its host activity and wires
 * eligibility checks, state observation and a click listener around the inflated layout.
 * onCreateView sets up both view models and inflates the binding. onViewCreated observes
 * featuresState against the view lifecycle and attaches the action button listener. onResume binds
 * a new BusinessInfoLoader to pageState on every resume.
 */
package com.aldania.core.features.settings.businessinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import businessinfo.BusinessInfoLoader
import businessinfo.BusinessInfoObserver
import businessinfo.BusinessInfoViewModel

import com.aldania.baseuilib.basecomponent.BaseFragment

import databinding.BusinessInfoBinding

import eligibility.FeatureEligibilityViewModel

import eligibility.FeatureEligibilityHelper

import businessinfo.BusinessInfoClickListener

import observers.ObserverWrapper

import theme.ThemeManager
import theme.ThemeProvider

class BusinessInfoFragment : BaseFragment() {
    lateinit var viewModel: BusinessInfoViewModel
    lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    lateinit var binding: BusinessInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so the same instance and its state outlive this fragment being
        // recreated.
        viewModel = ViewModelProvider(requireActivity()).get(BusinessInfoViewModel::class.java)
        featureEligibilityViewModel = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeEligibility(this, featureEligibilityViewModel, null, 6)

        binding = BusinessInfoBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            theme = ThemeManager.getThemeProvider() as ThemeProvider?
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val businessInfoLoader = BusinessInfoLoader(viewModel, null)
        viewModel.pageState.bind(businessInfoLoader)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // never updates a stale binding.
        viewModel.featuresState.observe(
            viewLifecycleOwner,
            ObserverWrapper(14, BusinessInfoObserver(this))
        )

        val clickListener = BusinessInfoClickListener(7, this)
        binding.actionButton.setOnClickListener(clickListener)
    }
}
