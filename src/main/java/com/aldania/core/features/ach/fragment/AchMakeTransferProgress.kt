package com.aldania.core.features.ach.fragment

import achflow.AchFlowViewModel
import achflow.AchTransferViewModel
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import formatting.AmountFormatUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The bank transfer page's answer to its calls, each shown once: a failed assessment of the limits
 * (its reason); a transfer made (the submitted page: the amount and when it arrives; Done goes back
 * to the Move money page); a bank whose sign-in expired (the page to sign in again); a refused
 * transfer (the gateway's reason).
 */
fun AchMakeTransferFragment.updateProgress() {
    val flow = ViewModelProvider(requireActivity())[AchFlowViewModel::class.java]
    flow.takeAssessmentError()?.let { showErrorDialog(subTitle = it.message) }
    val transfers = ViewModelProvider(this)[AchTransferViewModel::class.java]
    val request = transfers.request
    val answer = transfers.take() ?: return
    val isOut = request?.transfertype == "achOut"
    when {
        answer.isResponseSuccessful && !answer.publictoken.isNullOrEmpty() ->
            showRelinkPage("achTransfer", request?.bankaccountreferenceid.orEmpty(), isOut)
        answer.isResponseSuccessful -> {
            reportTransferAmountEvent(true)
            parentFragmentManager.setFragmentResult("request_key_ach_transfer_result", bundleOf())
            val date = (if (isOut) flow.outDeliveryDate else flow.pullDeliveryDate)?.take(10)
                ?.let { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)) }
            findNavController().navigate(
                R.id.standard_themed_page_fragment,
                bundleOf(
                    "page_key" to PageDomain(
                        isShowActionBar = false,
                        isShowBackButton = false,
                        iconType = StandardThemedPageFragment.IconType.SUCCESS,
                        title = getString(R.string.ach_transfer_submitted),
                        content = getString(R.string.ach_transfer_arrives, AmountFormatUtil.format(request?.amount), date.orEmpty()),
                        buttonOrientation = 3,
                        positiveButtonText = getString(R.string.done),
                        positiveButtonDestination = R.id.p2p_dashboard_fragment
                    )
                )
            )
        }
        else -> {
            reportTransferAmountEvent(false)
            showErrorDialog(getString(R.string.ach_transfer_failed), answer.errors?.firstOrNull()?.message)
        }
    }
}
