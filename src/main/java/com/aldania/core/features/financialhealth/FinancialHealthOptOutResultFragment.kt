/*
 * Shows the result of an opt-out as either a success or an error screen, chosen by the serialized
 * "resultType" argument set by the fragments that navigate here. Each branch sets the icon, title,
 * body text and button label, and its button leads to the home screen. The icon depends on the
 * build's app type. When resultType is missing or is some other value, neither branch runs and the
 * inflated layout keeps its default contents.
 */
package com.aldania.core.features.financialhealth

import accounts.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.BuildConfig
import com.aldania.go2bank.R
import databinding.FragmentFinancialHealthOptOutResultBinding
import financialhealth.FinancialHealthViewModel
import theme.ThemeManager

class FinancialHealthOptOutResultFragment : BaseFragment() {
    /**
     * Nullable binding, so each access below goes through ?. and the method returns binding?.root.
     */
    private var binding: FragmentFinancialHealthOptOutResultBinding? = null
    private var initialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFinancialHealthOptOutResultBinding.inflate(layoutInflater, container, false)
        binding?.themeProvider = ThemeManager.current()

        val viewModel =
            ViewModelProvider(requireActivity()).get(FinancialHealthViewModel::class.java)
        // Sets initialized to true only while the selected account is non-null, and back to false
        // when it becomes null.
        AccountManager.instance?.selectedAccount?.observe(viewLifecycleOwner) { selectedAccount ->
            initialized = selectedAccount != null
        }

        val resultType = arguments?.getSerializable("resultType")
        when (resultType) {
            ResultType.SUCCESS -> {
                // The build's gdAppType is compared to "go2Bank" without regard to case. For
                // example, "GO2BANK" selects the first drawable and any other value selects the
                // second.
                binding?.imgResultIcon?.setImageResource(
                    if (BuildConfig.gdAppType.equals(
                            "go2Bank",
                            ignoreCase = true
                        )
                    ) R.drawable.ic_standard_icon_success else R.drawable.ic_checkmark__circle
                )
                // The success title is formatted with the brand_name string as its argument.
                binding?.titleTextView?.text =
                    resources.getString(
                        R.string.financial_health_opt_out_success_title,
                        resources.getString(
                            R.string.brand_name
                        )
                    )
                binding?.contentTextView?.text =
                    resources.getString(R.string.financial_health_opt_out_success_subtitle)
                binding?.nextButton?.text = resources.getString(R.string.done)
                binding?.nextButton?.setOnClickListener {
                    findNavController().navigate(
                        R.id.action_financial_health_opt_out_result_fragment_to_homeFragment,
                        null,
                        null,
                        null
                    )
                }
            }
            ResultType.ERROR -> {
                // Same app-type rule as the success icon, applied to the two warning drawables.
                binding?.imgResultIcon?.setImageResource(
                    if (BuildConfig.gdAppType.equals(
                            "go2Bank",
                            ignoreCase = true
                        )
                    ) R.drawable.ic_big_warning else R.drawable.ic_caution
                )
                binding?.titleTextView?.text =
                    resources.getString(R.string.financial_health_opt_out_error_title)
                binding?.contentTextView?.text =
                    resources.getString(R.string.financial_health_opt_out_error_subtitle)
                binding?.nextButton?.text = resources.getString(R.string.ok)
                // The error button leads home just like the success button does, so neither result
                // offers a way back to the opt-out screen.
                binding?.nextButton?.setOnClickListener {
                    findNavController().navigate(
                        R.id.action_financial_health_opt_out_result_fragment_to_homeFragment,
                        null,
                        null,
                        null
                    )
                }
            }
        }
        return binding?.root
    }

    /**
     * Returns false whatever the result type is.
     */
    override fun showBackButton(): Boolean {
        return false
    }
}
