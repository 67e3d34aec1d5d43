/*
 * Shows an overdraft agreement in a WebView and lets the user accept it. onCreate reads the
 * agreement URL and tier id from the arguments and passes the tier id to the view model.
 * onViewCreated then sets up the WebView, the progress bar and the accept button. observeViewModel
 * turns the view model's results into an error alert, navigation to the opt-in screen, or popping
 * back.
 */
package com.aldania.overdraft.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bindings.OverdraftAgreementBinding as FragmentOverdraftAgreementBinding
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import fn.OverdraftService
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import accountsetup.OverdraftViewModel
import rewards.RewardsSessionHelper

class OverdraftAgreementFragment : BaseViewModelFragment<OverdraftViewModel>() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val eligibilityStatus = "OdEligibleNotOptIn"
    private var rewardsSessionHelper: RewardsSessionHelper? = null

    /**
     * Public and mutable, so another instance can be assigned before onViewCreated calls refresh
     * and createWebViewClient.
     */
    var overdraftService: OverdraftService = OverdraftService()
    /**
     * Assigned in onCreateView; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentOverdraftAgreementBinding
    private var agreementUrl: String? = null
    private var currentTierId: String? = null

    override fun getViewModelClass(): Class<OverdraftViewModel> = OverdraftViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("agreement_url")) {
                agreementUrl = it.getString("agreement_url")
            }

            if (it.containsKey("current_tier_id")) {
                currentTierId = it.getString("current_tier_id")
            }
        }

        // Runs even when the argument is absent, which leaves the view model's tier id null.
        viewModel.currentTierId = currentTierId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentOverdraftAgreementBinding.inflate(inflater, container, false).also {
            it.theme = ThemeManager.instance.theme
            it.viewModel = viewModel
            // Without a lifecycle owner, LiveData used in the layout's binding expressions would
            // not update the views.
            it.lifecycleOwner = viewLifecycleOwner
        }
        rewardsSessionHelper = RewardsSessionHelper.getInstance()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        overdraftService.refresh()
        viewBinding.progressBar.max = 100

        // A null or empty URL returns before the WebView clients, the settings and the
        // accept-button listener are set.
        if (agreementUrl.isNullOrEmpty()) {
            return
        }

        val webViewClient = overdraftService.createWebViewClient(this)
        viewBinding.webView.webViewClient = webViewClient

        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                viewBinding.progressBar.run {
                    // Progress below 100 moves the bar, and reaching 100 hides it.
                    if (newProgress < 100) progress = newProgress else visibility = View.GONE
                }
            }
        }

        viewBinding.webView.settings.apply {
            setSupportZoom(false)
            builtInZoomControls = false
        }

        agreementUrl?.run {
            val url = if (endsWith(".pdf", false) &&
                !startsWith("https://docs.google.com", false)
            ) {
                // convert to Google doc viewer once the link is not using docs.google.com
                "https://docs.google.com/viewer?url=$this".plus(
                    if (contains("?", false)) {
                        "&isMobile=true"
                    } else {
                        "?isMobile=true"
                    }
                )
            } else {
                this
            }

            if (url.isNotEmpty()) viewBinding.webView.loadUrl(url)
        }

        viewBinding.acceptButton.setOnClickListener {
            // The outcome arrives through callStatus and optInResult, which observeViewModel
            // handles.
            viewModel.updateOptInState()
        }
    }

    override fun observeViewModel() {
        viewModel.callStatus.observe(viewLifecycleOwner, Observer { status ->
            if (!status.isSuccess) {
                // Any unsuccessful call shows the same generic error message.
                BaseFragment.showAlert(
                    this,
                    msg = getString(R.string.error_msg)
                )
            }
        })

        viewModel.optInResult.observe(viewLifecycleOwner, Observer { result ->
            if (result.value == true) {
                // The helper is null until onCreateView runs, and the safe call then skips this
                // step.
                rewardsSessionHelper?.setStep(3)
                // Passes on the tier id read from the arguments, which may be null.
                val bundle = bundleOf(
                    "is_opt_out" to false,
                    "current_tier_id" to currentTierId
                )

                findNavController()
                    .navigate(R.id.action_agreement_to_overdraft_opt_in, bundle)
            }
        })

        viewModel.exitResult.observe(viewLifecycleOwner, Observer { result ->
            if (result.value == true) {
                // A true exit result leaves the agreement by popping this destination off the back
                // stack.
                findNavController().popBackStack()
            }
        })
    }
}
