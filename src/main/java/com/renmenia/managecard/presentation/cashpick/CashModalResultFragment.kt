/*
 * Shows a modal result screen, themed by the injected ThemeModel and filled from
 * ModalResultDialogParams passed in the arguments, and offers two actions. The outlined button and
 * a fragment result under "intent_key_report_lost" both invoke the static reportLostCallback, so
 * whatever code assigns that callback decides what reporting a card lost does, and the assignment
 * is shared by every instance of this fragment. The borderless button runs the LostStolenCashOut
 * eligibility check, reads entrance and exit URLs from SDK configuration, and opens the web view
 * destination, or shows a generic error when no entrance URL is set. A page view is reported on
 * each resume when the params name an event.
 */
package com.renmenia.managecard.presentation.cashpick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.commonui.components.modal.ModalResultDialogParams
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.databinding.ManageCardContentBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.component.get

class CashModalResultFragment : BaseFeatureEligibilityFragment() {

    lateinit var binding: ManageCardContentBinding

    /**
     * Lazy, so the arguments are read once, on first use. The value is null when there are no
     * arguments or no entry under this key, and the layout is then bound with a null modal.
     */
    private val modalResultParam by lazy { arguments?.getParcelable<ModalResultDialogParams>("modal_result_param_key") }

    private val themeModel: ThemeModel by inject()
    private val analytics: AnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ManageCardContentBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        binding.setModal(modalResultParam)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the web view reports the page view again.
        // Nothing is sent when the params or the event name are null.
        modalResultParam?.pageViewEventNameText?.let {
            analytics.analyticsManager.reportPageView(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.outlinedButton.setOnClickListener { onReportLostClick(it) }
        binding.titleView.setAccessibilityHeading()

        binding.borderlessButton.setOnClickListener { launchLostStolenCashOut(it) }

        // Scoped to viewLifecycleOwner, so the listener is removed with the view and registered
        // again when the view is rebuilt.
        parentFragmentManager.setFragmentResultListener("intent_key_report_lost", viewLifecycleOwner) { key, result ->
            onReportLostResult(key, result)
        }
    }

    private fun launchLostStolenCashOut(view: View) {
        checkEligibility(FeatureKey.LostStolenCashOut) {
            val entranceUrl =
                get<SdkConfigurationUseCase>().getFeatureString(
                    FeatureKey.LostStolenCashOut.name,
                    "entranceUrl"
                )
            val exitUrl = get<SdkConfigurationUseCase>().getFeatureString(FeatureKey.LostStolenCashOut.name, "exitUrl")
            // Only the entrance URL is checked here. An empty exit URL is still passed on.
            if (entranceUrl.isEmpty()) {
                showGenericErrorDialogDefault()
            } else {
                val args = Bundle().apply {
                    putString("intent_extra_web_view_load_url", entranceUrl)
                    putString("intent_extra_client_title", getString(StringRes.lostStolenCashOutTitle))
                    // Stored as a serializable list that holds only the one exit URL.
                    putSerializable("intent_extra_web_view_exit_url", arrayListOf(exitUrl))
                    putInt(
                        "intent_extra_web_client_exit_resource",
                        5
                    )
                }
                findNavController().navigate(ViewIds.webViewFragment, args)
            }
        }
    }

    companion object {
        fun onReportLostClick(v: View) {
            reportLostCallback?.invoke()
        }

        // Invoked when the user chooses to report the card lost
        var reportLostCallback: (() -> Unit)? = null

        /**
         * Results under any other key are ignored, and the result bundle is never read.
         */
        private fun onReportLostResult(requestKey: String, resultBundle: Bundle) {
            if (requestKey == "intent_key_report_lost") {
                reportLostCallback?.invoke()
            }
        }
    }
}
