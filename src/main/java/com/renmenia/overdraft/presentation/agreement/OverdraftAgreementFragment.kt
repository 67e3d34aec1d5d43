/*
 * Shows an overdraft agreement document in a WebView and drives opt-in from it. The URL and tier
 * id arrive as fragment arguments in onViewCreated, and the tier id is copied into the view model
 * before any button can act on it. A click on cancelButton records acceptance of the overdraft
 * terms into enrollmentState. Success there starts enrollment of the tier, whose result lands in
 * termUpdateState. Success in termUpdateState refreshes tiles through the event bus and shows a
 * success modal. Back navigation, the toolbar and confirmButton all leave the screen and log an
 * event.
 */
package com.renmenia.overdraft.presentation.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.components.webview.WebViewExitClient
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.overdraft.databinding.OverdraftAgreementFragmentBinding
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.component.get

class OverdraftAgreementFragment : BaseFragment() {

    lateinit var binding: OverdraftAgreementFragmentBinding
    private val viewModel: OverdraftAgreementViewModel by inject()
    /**
     * Read from the "current_tier_id" argument and mirrored into viewModel.tierId, which is the
     * value enrollment actually uses.
     */
    private var currentTierId: String? = null
    private val themeModel: ThemeModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            OverdraftAgreementFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        with(binding) {
            webView.apply {
                // Child views of the WebView are cleared before the base class tears the view
                // down.
                removeAllViews()
            }
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen from another one counts as a new
        // page view.
        viewModel.trackPageView("Overdraft_OptinAgreement")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString("agreement_url")
        currentTierId = arguments?.getString("current_tier_id")
        viewModel.tierId = currentTierId

        if (url != null) {
            loadAgreementUrl(url)
        } else {
            // Without a URL the screen pops itself, but the setup and observers below are still
            // registered.
            AndroidUtils.popBackStackOrFinish(this)
        }

        setupViews()

        // Stage one, term acceptance. Enrollment is chained inside onSuccess, so it starts only
        // after the terms are accepted. With a null tierId no enrollment starts, but success is
        // still logged.
        viewModel.enrollmentState.observe(viewLifecycleOwner) { state ->
            handleUiState(
                state,
                onErrorState = {
                    showGenericErrorDialogDefault()
                    viewModel.logEvent(
                        "Overdraft_Agreement",
                        "agree and opt in",
                        "failed",
                        it.getErrorCodeText()
                    )
                },
                onSuccess = {
                    // Once the agreement is accepted, enroll the selected tier
                    viewModel.tierId?.let { tierId ->
                        viewModel.launchWithLiveData(
                            block = {
                                viewModel.enrollInOverdraftCoroutine(tierId)
                            },
                            liveData = viewModel.termUpdateState
                        )
                    }
                    viewModel.logEvent(
                        "Overdraft_Agreement",
                        "agree and opt in",
                        "success"
                    )
                }
            )
        }

        // Stage two, enrollment result. On success, UPDATE_TILES is posted on the EventBusCore
        // taken from FlowStoreOwner, and then the modal's button navigates to the opt-in success
        // destination.
        viewModel.termUpdateState.observe(viewLifecycleOwner) { state ->
            handleUiState(
                state,
                onErrorState = {
                    showGenericErrorDialogDefault()
                    viewModel.logEvent(
                        "Overdraft_OptInEnable",
                        eventValue = "failed",
                        objectId = it.getErrorCodeText()
                    )
                },
                onSuccess = {
                    hideProgress()
                    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                        .postEvent(
                            UiUpdateEvent::class.java.name,
                            UiUpdateEvent.UPDATE_TILES,
                            0L
                        )

                    requireActivity().showModalResult(
                        style = ModalStyle.ALTERNATE,
                        title = getString(StringRes.overdraft_opt_in_success_title),
                        message = getString(StringRes.overdraft_opt_in_success_subtitle),
                        pageViewEventName = "Overdraft_OptinSuccess",
                        buttonText = getString(StringRes.overdraft_opt_in_success_button),
                        primaryCallback = {
                            findNavController().navigate(ViewIds.overdraft_opt_in_success_destination)
                        }
                    )

                    viewModel.logEvent("Overdraft_OptInEnable", eventValue = "success")
                }
            )
        }

        // Registered against viewLifecycleOwner, so it is dropped with the view. It pops the
        // screen and logs "back", exactly as the toolbar arrow does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            AndroidUtils.popBackStackOrFinish(this@OverdraftAgreementFragment)
            viewModel.logEvent(
                "Overdraft_Agreement",
                "back"
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { view ->
            AndroidUtils.popBackStackOrFinish(this)
            viewModel.logEvent(
                "Overdraft_Agreement",
                "back"
            )
        }
    }

    private fun setupViews() {
        binding.setTheme(themeModel)
        setupToolbar()
        // Saves acceptance of TermsDocument.OVERDRAFT_PROTECTION as true and delivers the outcome
        // through enrollmentState, which triggers enrollment in the observer above.
        binding.cancelButton.setOnClickListener {
            viewModel.launchWithLiveData(
                block = {
                    viewModel.updateTermUseCase
                        .updateTermAcceptance(
                            TermsDocument.OVERDRAFT_PROTECTION,
                            true
                        )
                },
                liveData = viewModel.enrollmentState
            )
        }
        // Leaves the screen, runs the opt-in survey action if SurveyTracker currently holds one,
        // and logs "disagree".
        binding.confirmButton.setOnClickListener {
            AndroidUtils.popBackStackOrFinish(this)
            get<SurveyTracker>().optInSurvey.value?.showAction?.invoke()
            viewModel.logEvent(
                "Overdraft_Agreement",
                "disagree"
            )
        }

        // ProgressWebChromeClient hides the progress shown by loadAgreementUrl, and zoom is
        // disabled both as a gesture and as on-screen controls.
        with(binding.webView) {
            webChromeClient = ProgressWebChromeClient()
            webViewClient = WebViewExitClient()

            settings.apply {
                setSupportZoom(false)
                builtInZoomControls = false
            }
        }
    }

    private fun loadAgreementUrl(url: String) {
        var usableUrl = url
        // PDFs are shown through the Google Docs viewer
        if (usableUrl.endsWith(".pdf")
            && !usableUrl.startsWith("https://docs.google.com")
        ) {
            usableUrl = "https://docs.google.com/viewer?url=$url".plus(
                if (usableUrl.contains("?")) {
                    "&isMobile=true"
                } else {
                    "?isMobile=true"
                }
            )
        }

        // Progress is shown only when a load actually starts, so an empty URL leaves no indicator
        // waiting to be dismissed.
        if (usableUrl.isNotEmpty()) {
            showProgress()
            binding.webView.loadUrl(usableUrl)
        }
    }

    private inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Only a fully loaded page hides progress, and every value is still passed on to the
            // base class.
            if (newProgress == 100) {
                hideProgress()
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
