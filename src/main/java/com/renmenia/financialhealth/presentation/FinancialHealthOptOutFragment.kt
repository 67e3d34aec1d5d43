/*
 * Shows the opt-out screen for the financial health feature and records the user's choice to leave
 * it. The view is inflated and themed in onCreateView, and onViewCreated then wires the toolbar,
 * checkbox and button and fills the texts. The confirm button's enabled state follows the
 * checkbox, and a tap on the button sends false to the view model's setOptInResult. The fragment
 * observes optInResult through OptOutStateHandler for as long as its view lives.
 */
package com.renmenia.financialhealth.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.renmenia.commonui.utils.DimensionUtils
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.financialhealth.databinding.FragmentFinancialHealthOptOutBinding
import com.renmenia.financialhealth.presentation.viewmodel.FinancialHealthOptInViewModel
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class FinancialHealthOptOutFragment : BaseFeatureEligibilityFragment() {
    private val themeModel: ThemeModel by inject()
    private val viewModel: FinancialHealthOptInViewModel by inject()

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated, so every
     * setup method below can use it.
     */
    private lateinit var binding: FragmentFinancialHealthOptOutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFinancialHealthOptOutBinding.inflate(
            inflater, container
        ).also { it.setTheme(themeModel) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not just the first one, so one page view is logged
        // per resume.
        viewModel.trackPageView("FinancialHealthOptOut")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNavigation()
        setupCheckListener()
        setupButtonListener()

        // Tied to viewLifecycleOwner so that the observer is removed when the view is destroyed,
        // while the fragment instance itself may live on.
        viewModel.optInResult.observe(viewLifecycleOwner, OptOutStateHandler(this))

        val baseUrl = AppConfig.baseUrl

        binding.textView1.text = getString(StringRes.financial_health_opt_out_message, baseUrl)
        // The same base URL fills each of the three format arguments passed to this string.
        binding.textView2.text = getString(StringRes.financial_health_opt_out_description, baseUrl, baseUrl, baseUrl)
        binding.textView3.text = DimensionUtils.fromHtml(requireContext(), StringRes.financial_health_opt_out_notice)
        binding.checkBox.text = DimensionUtils.fromHtml(requireContext(), StringRes.financial_health_opt_out_confirmation)
    }

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun setupCheckListener() {
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptOutCheckedChanged(buttonView, isChecked)
        }
    }

    private fun setupButtonListener() {
        binding.button.setOnClickListener(::onOptOutClick)
    }

    private fun onNavigationClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    /**
     * Only isChecked matters here: checking the box enables the button and unchecking it disables
     * the button again.
     */
    private fun onOptOutCheckedChanged(buttonCompound: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.button.isEnabled = true
        } else {
            if (!isChecked) binding.button.isEnabled = false
        }
    }

    private fun onOptOutClick(view: View) {
        // false is the opt-out value.
        viewModel.setOptInResult(false)
    }
}
