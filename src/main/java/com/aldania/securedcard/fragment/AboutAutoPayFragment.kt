/*
 * Shows the about-auto-pay screen through a data-bound layout backed by AboutCardViewModel.
 * onCreate reads the optional show_type argument, and onCreateView inflates the binding with the
 * theme and view model. onViewCreated then turns show_type into the view model's apply-now flag,
 * wires the action button to the sccAutoPay destination, and honours a one-shot deep-link argument
 * that jumps there straight away. Each resume records a page-view analytics event.
 */
package com.aldania.securedcard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import base.BaseCardFragment
import binding.FragmentAboutAutoPayBinding
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import service.SecuredCardService
import theme.ThemeManager
import viewmodel.AboutCardViewModel

class AboutAutoPayFragment : BaseCardFragment<AboutCardViewModel>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreateView and first read in onViewCreated, which the fragment lifecycle
     * always runs afterwards.
     */
    private lateinit var mAboutCardBinding: FragmentAboutAutoPayBinding

    /**
     * Stays at 257 unless the arguments carry show_type; only 258 switches the screen to
     * apply-now.
     */
    private var showType = 257

    private lateinit var securedCardService: SecuredCardService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are null or lack the key, showType keeps its default.
        arguments?.takeIf {
            it.containsKey("show_type")
        }?.also {
            showType = it.getInt("show_type", 257)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mAboutCardBinding = FragmentAboutAutoPayBinding
            .inflate(inflater, container, false)
            .apply {
                themeProvider = ThemeManager.instance.themeProvider
                viewModel = this@AboutAutoPayFragment.getViewModel()
                // Binding to the view lifecycle lets the layout observe view-model LiveData such
                // as flag, and stop observing once the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
            }
        return mAboutCardBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from sccAutoPay records the page again.
        AnalyticsTracker.track(
            AnalyticsEvent(
                Report.Name.PageNames.SCC_APPLY
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isApplyNow = showType == 258
        getViewModel().flag.value = isApplyNow

        mAboutCardBinding.btnAction.setOnClickListener {
            findNavController()
                .navigate(
                    R.id.sccAutoPay,
                    null,
                    null
                )
        }

        arguments?.let {
            // getBoolean returns false for a missing key, so ordinary entries do not navigate.
            if (it.getBoolean("INTENT_SCC_DEEP_LINK_ABOUT_AUTO_PAY")) {
                findNavController()
                    .navigate(
                        R.id.sccAutoPay,
                        null,
                        null
                    )
            }
            // Consume the deep link flag so it only navigates once
            it.putBoolean("INTENT_SCC_DEEP_LINK_ABOUT_AUTO_PAY", false)
        }
    }

    /**
     * No observers are needed here, because the bound layout reads the view model directly.
     */
    override fun observeViewModel() {
    }

    override fun getViewModelClass(): Class<AboutCardViewModel> {
        return AboutCardViewModel::class.java
    }
}
