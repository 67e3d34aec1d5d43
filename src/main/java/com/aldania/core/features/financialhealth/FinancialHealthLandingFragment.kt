/*
 * Runs the financial health landing screen: it reads an optional opt-in flag from its arguments,
 * wires a learn-more button and a tappable disclaimer, and reacts to results published by an
 * activity-scoped FinancialHealthViewModel. Navigation is driven by LiveData rather than by direct
 * calls: showNextLandingPage either moves to the next landing page or starts an opt-in, and the
 * outcomes of optInResult and optOutResult choose the next destination. The two view models belong
 * to the host activity, so clearing them here also clears what other fragments in that activity
 * see.
 */
package com.aldania.core.features.financialhealth

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.analytics.AnalyticsManager
import com.aldania.baseuilib.analytics.PageViewEvent
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ThemeHelper
import com.aldania.go2bank.R
import databinding.FragmentFinancialHealthLandingBinding
import lj.FinancialHealthActionViewModel
import financialhealthvm.FinancialHealthLandingFragmentArgs
import financialhealth.FinancialHealthViewModel
import util.SpannableLinkBuilder
import theme.ThemeManager

class FinancialHealthLandingFragment : BaseFragment() {
    private lateinit var binding: FragmentFinancialHealthLandingBinding
    /**
     * Activity-scoped, so the same instance is shared with every fragment of the host activity
     * that asks for FinancialHealthViewModel this way.
     */
    private val landingViewModel: FinancialHealthViewModel by activityViewModels()
    private val tipsViewModel: FinancialHealthActionViewModel by activityViewModels()

    /**
     * Exposes the same instance as landingViewModel; it is not a second view model.
     */
    val viewModel: FinancialHealthViewModel
        get() = landingViewModel

    /**
     * Defaults to true and is overwritten from the arguments in onViewCreated.
     */
    private var callGetOptIn: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFinancialHealthLandingBinding.inflate(layoutInflater, container, false)
        binding.themeProvider = ThemeManager.current()
        ThemeHelper.setContentDescription(binding.root, "")
        return binding.root
    }

    override fun onResume() {
        // Runs on every resume, so coming back to this screen from the learn-more page logs
        // another page view.
        super.onResume()
        AnalyticsManager.track(
            PageViewEvent(
                Report.Name.PageNames.FinancialHealthLanding
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            args.classLoader = FinancialHealthLandingFragmentArgs::class.java.classLoader
            // A missing key counts as true; only an explicit false stored in the arguments turns
            // it off.
            callGetOptIn = if (args.containsKey("callGetOptIn")) args.getBoolean("callGetOptIn") else true
        }

        binding.bottomCtn.setOnClickListener {
            findNavController().navigate(
                R.id.action_financial_health_landing_to_financial_health_learn_more,
                Bundle()
            )
        }

        viewModel.optInResult.observe(viewLifecycleOwner) { response ->
            if (response.success && response.body?.eventType == "UserOptIn") {
                findNavController().navigate(
                    R.id.action_financial_health_feature_detail_fragment_to_credit_score_fragment,
                    null,
                    null,
                    null
                )
            }
        }
        viewModel.showNextLandingPage.observe(viewLifecycleOwner) { isShow ->
            // either continue to the next landing page or opt in right away
            if (isShow) {
                findNavController().navigate(
                    R.id.action_financial_health_feature_detail_fragment_to_financial_health_landing,
                    Bundle(), null, null
                )
            } else {
                // The argument passed is always true here; the result comes back through
                // optInResult above.
                viewModel.optIn(true)
            }
        }
        viewModel.optOutResult.observe(viewLifecycleOwner) { response ->
            if (response.success && response.body?.eventType == "UserOptOut") {
                // Clearing both activity-scoped models before navigating means later screens start
                // without the old financial health state.
                viewModel.clearData()
                tipsViewModel.clearData()

                val bundle = Bundle().apply {
                    putSerializable("resultType", ResultType.SUCCESS)
                }
                findNavController().navigate(
                    R.id.action_financial_health_feature_detail_fragment_to_financial_health_opt_out_result_fragment,
                    bundle,
                    null,
                    null
                )
            } else {
                val bundle = Bundle().apply {
                    putSerializable("resultType", ResultType.ERROR)
                }
                findNavController().navigate(
                    R.id.action_financial_health_feature_detail_fragment_to_financial_health_opt_out_result_fragment,
                    bundle,
                    null,
                    null
                )
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { errorResponse(it) }

        // Evaluates to null when no theme provider is set, and that null is passed to the link
        // builder as the color.
        val primaryColor = binding.themeProvider?.let { provider ->
            provider.getColor(provider.themeGlobal?.color?.primary)
        }
        val firstPartText = getString(R.string.disclaimer_learn_more)
        val resultText = getString(R.string.financial_health_landing_credit_score_tips)
        val spBuilder = SpannableLinkBuilder.build(
            firstPartText,
            resultText,
            primaryColor,
            onClick = {
            })

        binding.disclaimer.text = spBuilder
        binding.disclaimer.setLinksClickable(true)
        // Clickable spans inside a TextView only react to taps when LinkMovementMethod is
        // installed, so without this line the link in the disclaimer would not respond.
        binding.disclaimer.movementMethod = LinkMovementMethod.getInstance()
    }
}
