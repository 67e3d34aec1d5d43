/*
 * Shows the error screen. It inflates the themed layout and sets the icon. The retry button gets
 * an ErrorClickListener holding this fragment and the feature-flag value read at build time, which
 * is null when the manager instance or its value is absent. isBackEnabled always answers false.
 */
package com.aldania.core.features.financialhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import featurecontrol.FeatureControlManager
import lj.ErrorClickListener
import rh.FinancialHealthErrorBinding

class FinancialHealthErrorFragment: BaseFragment() {
    lateinit var binding: FinancialHealthErrorBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FinancialHealthErrorBinding.inflate(layoutInflater, container, false)
            .also { it.tp = ThemeManager.getInstance().themeProvider }
        // Read once when the view is built, so later flag changes do not reach the retry listener
        // created below.
        val featureFlags = FeatureControlManager.instance?.featureFlags?.value
        val icon = if ("exampleBrand".equals(
                "exampleBrand", true)
        ) R.drawable.ic_big_warning else R.drawable.ic_caution
        binding.icon.setImageResource(icon)
        binding.retryButton.setOnClickListener(
            ErrorClickListener(1, featureFlags, this))

        ViewUtils.announce(binding.root, "")
        return binding.root

    }

    /**
     * Always returns false to BaseFragment, whatever the screen's state.
     */
    override fun isBackEnabled(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
