/*
 * Shows cashback tiers and their category rates by binding ProgramDetailViewModel to its layout
 * and filling that view model's rates1, rates2 and rates3 from a CashbackRewardsConfigResponse
 * passed in the arguments. onCreateView binds the view model and theme first, so the view model
 * already exists when onViewCreated fills it. onViewCreated walks each tier config, turns its
 * level into a localized tier name, and stores each category's percentage under that name in the
 * target chosen by the category type.
 */
package com.aldania.cashback.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import databinding.FragmentCashbackProgramDetailBinding

import theme.ThemeManager

import cashback.CashbackBaseFragment as BaseFragment2
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsConfigResponse

import viewmodel.ProgramDetailViewModel

class CashbackProgramDetailFragment : BaseFragment2<ProgramDetailViewModel>() {
    override val viewModelClass: Class<ProgramDetailViewModel>
        get() = ProgramDetailViewModel::class.java

    override fun onReset() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentCashbackProgramDetailBinding.inflate(inflater, container, false).run {
            vm = viewModel
            lifecycleOwner = viewLifecycleOwner
            themeProvider = ThemeManager.getProvider()
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            viewModel.apply {
                val context = requireContext()
                // A missing key or a response without tier configs leaves all three targets
                // untouched.
                val response = args.getParcelable<CashbackRewardsConfigResponse>(
                    "cbr_config_response_key"
                )
                response?.cashbackrewardtierconfigs?.let { configs ->
                    for (config in configs) {
                        // Levels 1 to 4 map to the blue, gold, platinum and diamond names; any
                        // other level gives null, and that whole config is skipped.
                        val tier = when (config.tierlevel) {
                            1 -> context.getString(R.string.cbr_tier_blue)
                            2 -> context.getString(R.string.cbr_tier_gold)
                            3 -> context.getString(R.string.cbr_tier_platinum)
                            4 -> context.getString(R.string.cbr_tier_diamond)
                            else -> null
                        }
                        tier?.let { tier ->
                            config.cashbackrewardcategoryrates?.let { categories ->
                                // Record each category's percentage under the tier's display name
                                for (category in categories) {
                                    // Category types 1, 2 and 3 pick rates1, rates2 and rates3;
                                    // any other type is dropped.
                                    val target = when (category.categoryType) {
                                        1 -> rates1
                                        2 -> rates2
                                        3 -> rates3
                                        else -> null
                                    }
                                    // A null percentage is stored as 0; for example, tier level 2
                                    // with a type 1 category at 5 puts 5 under the gold name in
                                    // rates1.
                                    target?.put(tier, category.percentage ?: 0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
