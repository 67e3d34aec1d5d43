/*
 * Shows an overdraft opt-in or opt-out confirmation screen built from the fragment arguments, then
 * navigates on results from the view model. onCreate reads the arguments into isOptOut and
 * maxFeeAmount. onCreateView creates the view model and copies isOptOut into it. onViewCreated
 * uses that state to pick the icon, title and description, then observes optResult. The arguments
 * must be read before onCreateView, because the view model copies isOptOut only once.
 */
package com.aldania.overdraft.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.aldania.go2bank.R

import base.BaseFragment
import common.BackPressHandler
import featureflags.FeatureFlags
import bindings.OptOverdraftBinding as FragmentOptOverdraftBinding
import fn.OverdraftService
import settings.OverdraftSettings
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.OverdraftOptViewModel

import javax.inject.Inject

class OverdraftOptFragment : BaseFragment(), BackPressHandler {

    lateinit var binding: FragmentOptOverdraftBinding
    val themeHelper = ThemeManager.instance.get() as ThemeProvider
    lateinit var viewModel: OverdraftOptViewModel
    @Inject
    var overdraftService: OverdraftService = OverdraftService()

    /**
     * Stays true when there are no arguments, but a bundle without is_opt_out makes getBoolean
     * return false, which gives the opt-in texts.
     */
    var isOptOut: Boolean = true
    var maxFeeAmount: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isOptOut = it.getBoolean("is_opt_out")
            // The fallback applies when the key is missing or maps to null, and it appears only in
            // the opt-out fee description.
            maxFeeAmount = it.getString("max_fee_amount", "\$15")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOptOverdraftBinding.inflate(inflater, container, false)
        enabled = false
        viewModel = OverdraftOptViewModel()
        // The title reads this view model value, while the icon and description read isOptOut
        // directly; later changes to isOptOut do not reach the view model.
        viewModel.optOut.value = isOptOut
        binding.setThemeProvider(themeHelper)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the new design flag on, the success icon is shown for both opt-in and opt-out, so
        // the shield icons appear only in the older design.
        val iconId = when {
            FeatureFlags.isNewDesignEnabled -> R.drawable.ic_success_small
            isOptOut -> R.drawable.ic_shield_dollar_x
            else -> R.drawable.ic_shield_dollar_check
        }
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null,
            requireContext().getDrawable(iconId), null, null)

        // Opt-out gets the same title in both designs, and only the opt-in title changes (v1 for
        // the older design); a null optOut counts as opt-in.
        binding.titleText.text = when {
            FeatureFlags.isNewDesignEnabled && viewModel.optOut.value == true ->
                requireContext().getString(R.string.overdraft_opt_out_title)
            FeatureFlags.isNewDesignEnabled ->
                requireContext().getString(R.string.overdraft_opt_in_title)
            viewModel.optOut.value == true ->
                requireContext().getString(R.string.overdraft_opt_out_title)
            else ->
                requireContext().getString(R.string.overdraft_opt_in_title_v1)
        }

        val onLearnMoreClicked: () -> Unit = {
            findNavController().apply {
                val args = overdraftService.getDirections()
                navigate(args)
            }
        }
        val textLinkColor = binding.themeProvider?.getColor(
            binding.themeProvider?.getThemeGlobal()?.color?.linkText) as Int

        // Opt-out is checked before the design flag, so its text depends only on
        // OverdraftSettings: either the fee text with maxFeeAmount filled in, or the blank string
        // resource.
        binding.tvOptDesc.text = when {
            isOptOut -> {
                if (OverdraftSettings.isFeeDescriptionEnabled) {
                    requireContext().getString(R.string.overdraft_opt_out_charge_fee_desc, maxFeeAmount)
                } else {
                    requireContext().getString(R.string.blank)
                }
            }
            FeatureFlags.isNewDesignEnabled ->
                requireContext().getString(R.string.overdraft_opt_in_desc)
            else ->
                requireContext().getString(R.string.overdraft_opt_in_desc_v1)
        }

        // Acts only on non-null event content: status 2 goes back to the intro with should_refresh
        // set to true, status 4 goes to overdraft protection, and other statuses are ignored.
        viewModel.optResult.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { eventStatus ->
                when (eventStatus.status) {
                    2 -> {
                        findNavController().navigate(
                            R.id.action_opt_to_overdraft_intro,
                            bundleOf("should_refresh" to true)
                        )
                    }
                    4 -> {
                        // Status 4 navigates only when the arguments contain current_tier_id, and
                        // it forwards the same arguments bundle.
                        this.arguments?.let{ bundle ->
                            if (bundle.containsKey("current_tier_id")){
                                findNavController().navigate(R.id.action_opt_to_overdraft_protection,
                                    this.arguments)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
