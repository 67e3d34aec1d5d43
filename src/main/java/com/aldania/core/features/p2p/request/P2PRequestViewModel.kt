/*
 * Sends a money request built from the page's summary to the gateway and publishes the answer. The
 * page sets summary and reportingEvent, then calls checkInitiateRequestPin, which checks the
 * request locally before starting a coroutine. From there, an accepted answer goes to
 * requestResult, while a refused answer or an exception is reported as FAILED and shown in a
 * dialog. Because summary is read when the call is made, later changes to it do not affect a
 * request already started.
 */
package com.aldania.core.features.p2p.request

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import accounts.AccountRepository
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.p2p.P2PSendViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo
import com.aldania.networkcorelib.connections.p2p.P2PConnection
import com.aldania.networkcorelib.connections.p2p.data.P2PRequestMoneyRequest
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A money request: the request the page shows ([summary]), the account the money goes to
 * ([primaryFunding]: the session's first deposit account) and the gateway's answer ([requestResult]).
 */
class P2PRequestViewModel(application: Application) : AndroidViewModel(application) {
    var reportingEvent: P2PRequestReportingEvent? = null
    var summary: P2PSendViewModel.SendSummary? = null
    /**
     * Gives the first account of the repository's list, and null when that list is null or empty;
     * like any mapped LiveData it is computed only while observed.
     */
    val primaryFunding: LiveData<DDAAccountInfo?> = AccountRepository.accountsLive.map { it?.firstOrNull() }
    /**
     * Is set only for an accepted answer, so observers never see a refused one here; refusals go
     * to the dialog instead.
     */
    val requestResult = MutableLiveData<GatewayResponse>()

    /**
     * Checks that the request names someone and an amount above zero, then sends it; what fails
     * shows in a dialog on [fragmentManager].
     */
    fun checkInitiateRequestPin(fragmentManager: FragmentManager) {
        // Without a summary, a default SendSummary is used so that the checks below decide the
        // outcome.
        val request = summary ?: P2PSendViewModel.SendSummary()
        // finalAmount wins when present: with finalAmount null and amount 25, the request asks for
        // 25; 0 or -5 fails the signum check below.
        val amount = request.finalAmount ?: request.amount
        // "@jane" becomes "jane". accountIdentifier is used only when recipientHandle is null, so
        // a handle of "@" becomes "" and fails the check instead of falling back.
        val requestee = request.recipientHandle?.removePrefix("@") ?: request.accountIdentifier
        if (amount == null || amount.signum() <= 0 || requestee.isNullOrEmpty()) {
            showError(fragmentManager, getApplication<Application>().getString(R.string.p2p_request_incomplete))
            return
        }
        // The gateway takes a list of requests; this call always sends exactly one.
        val info = P2PRequestMoneyRequest.RequestMoneyInfo(
            requestee, request.recipientType, request.firstName, request.lastName, amount, request.note
        )
        // viewModelScope is cancelled when the view model is cleared and runs on the main thread,
        // so requestResult.value may be assigned directly.
        viewModelScope.launch {
            try {
                val response = P2PConnection().requestP2PMoneyTransactions(P2PRequestMoneyRequest(listOf(info)))
                // Reported once per answer, before the result is published or the dialog shown.
                reportingEvent?.report(if (response.isResponseSuccessful) ReportResult.SUCCESS else ReportResult.FAILED)
                if (response.isResponseSuccessful) {
                    requestResult.value = response
                } else {
                    // The gateway's first error message is shown, or the generic message when it
                    // gave none.
                    showError(fragmentManager, response.errors?.firstOrNull()?.message
                        ?: getApplication<Application>().getString(R.string.generic_error_msg))
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope stops the coroutine instead of being
                // reported as a failure with a dialog.
                throw e
            } catch (e: Exception) {
                // Any other exception, such as a network failure, counts as FAILED and shows the
                // generic message.
                reportingEvent?.report(ReportResult.FAILED)
                showError(fragmentManager, getApplication<Application>().getString(R.string.generic_error_msg))
            }
        }
    }

    private fun showError(fragmentManager: FragmentManager, message: String) {
        // Once the manager has saved its state, the error is dropped rather than shown or queued.
        if (fragmentManager.isStateSaved) return
        // The OK button only dismisses the dialog; the tag names it in the fragment manager.
        BaseDialogHandle(message = message, positiveText = getApplication<Application>().getString(android.R.string.ok),
            listener = object : BaseDialogHandle.Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) = dialog.dismiss()
            }).show(fragmentManager, "p2p_request_error")
    }
}
