/*
 * Lets the user opt out of financial health by turning off a switch or by answering a question
 * list and pressing Next, then opens the result screen with SUCCESS or ERROR. The fragment builds
 * its own FinancialHealthViewModel in onCreateView, so none of its state is shared with the
 * activity-scoped instance used on the landing screen. Listeners are attached in onCreateView and
 * observers in onViewCreated. Because both depend on the view model created in onCreateView, that
 * method has to run first.
 */
package com.aldania.core.features.financialhealth

import accounts.AccountManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.analytics.AnalyticsManager
import com.aldania.baseuilib.analytics.PageViewEvent
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ThemeHelper
import com.aldania.go2bank.R
import databinding.FragmentFinancialHealthOptOutBinding
import financialhealth.FinancialHealthViewModel
import theme.ThemeManager

class FinancialHealthOptOutFragment : BaseFragment() {
    private lateinit var binding: FragmentFinancialHealthOptOutBinding
    private lateinit var viewModel: FinancialHealthViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFinancialHealthOptOutBinding.inflate(layoutInflater, container, false)
        binding.themeProvider = ThemeManager.current()

        // A plain constructor call, so the instance is private to this fragment and is recreated
        // each time the view is created.
        viewModel = FinancialHealthViewModel()
        binding.executePendingBindings()
        ArrayList<String>().clear()
        // Turning the switch on shows the questions and the Next button, while turning it off
        // sends an opt-out with no answers straight away.
        binding.switchComponent.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.includeLayout.rvQuestion.apply {
                    val adapter = viewModel.mOptOutAdapter
                    // Next stays disabled until the adapter reports that an answer has been
                    // selected.
                    adapter.setAnswerSelectedListener {
                        binding.btnNext.isEnabled = true
                    }
                    // The adapter and its listener are assigned again each time the switch is
                    // turned on.
                    this.adapter = adapter
                    binding.btnNext.isEnabled = false
                    this.visibility = View.VISIBLE
                }
                binding.btnNext.visibility = View.VISIBLE
            } else {
                viewModel.optOut(null)
                binding.includeLayout.rvQuestion.visibility = View.GONE
                binding.btnNext.visibility = View.GONE
            }
        }

        binding.btnNext.setOnClickListener {
            val selectItemSize = viewModel.getSelectOptionSize()
            val otherOptionContent = viewModel.getOtherOptionContent()
            val javaAnswer = mutableListOf<String>()
            // Worked cases. With one option selected and "abc" as the other text, the list becomes
            // ["abc"] and is sent. With two options selected and "abc" as the text, the list stays
            // empty but the text is non-empty, so an empty list is sent. With one option selected
            // and no text, nothing is sent.
            if (selectItemSize == 1 && !TextUtils.isEmpty(otherOptionContent)) {
                javaAnswer.add(otherOptionContent ?: "")
            }
            if (!javaAnswer.isEmpty() || !TextUtils.isEmpty(otherOptionContent)) {
                viewModel.optOut(javaAnswer)
            }
        }
        ThemeHelper.setContentDescription(binding.root, "")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.track(
            PageViewEvent(
                Report.Name.PageNames.FinancialHealthOptOut
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If AccountManager.instance or its selectedAccount is null, no observer is attached and
        // selectedOfferId keeps its prior value.
        AccountManager.instance?.selectedAccount?.observe(viewLifecycleOwner) { selectedAccount ->
            viewModel.selectedOfferId = selectedAccount?.feature
        }
        viewModel.optInResult.observe(viewLifecycleOwner) { response ->
            if (response.success) {
                // Any successful opt-in response returns to the previous screen; eventType is not
                // checked.
                findNavController().popBackStack()
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { errorResponse(it) }
        viewModel.optOutResult.observe(viewLifecycleOwner) { response ->
            if (response.success) {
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
    }
}
