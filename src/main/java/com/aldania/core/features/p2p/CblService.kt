package com.aldania.core.features.p2p

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.p2p.request.P2PRequestViewModel
import com.aldania.go2bank.R

/**
 * The base of the request-money page: the flow's shared state ([viewModel]), the request made from
 * it and the flow ([fundingMode] 3: request).
 */
abstract class CblService : BaseFragment() {
    lateinit var viewModel: P2PSendViewModel
    var fundingMode = 0
    private val request: P2PRequestViewModel by viewModels()

    fun requestViewModel(): P2PRequestViewModel = request

    /** The request the page shows: the recipient and amount chosen on the flow's earlier pages. */
    fun createState(): P2PSendViewModel.SendSummary =
        (viewModel.sendSummaryHolder.value ?: P2PSendViewModel.SendSummary()).also { request.summary = it }

    /** Starts the page's observers; a request the gateway took is confirmed, then the flow is left. */
    fun setUpViews() {
        observeState()
        request.requestResult.observe(viewLifecycleOwner) {
            showSuccessDialog(getString(R.string.p2p_request_sent)) { leaveFlow() }
        }
    }

    /** Asks whether to drop the request; yes leaves the flow. */
    fun showCancelDialog() {
        showDialog(null, getString(R.string.p2p_request_cancel_question), getString(R.string.p2p_request_cancel_yes),
            getString(R.string.p2p_request_cancel_no), positiveAction = { leaveFlow() })
    }

    private fun leaveFlow() {
        if (isAdded) NavHostFragment.findNavController(this).popBackStack()
    }

    open fun observeState() {}

    open fun setFundingEnabled(isEnabled: Boolean) {}
}
