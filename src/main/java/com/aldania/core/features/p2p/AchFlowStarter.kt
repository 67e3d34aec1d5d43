package com.aldania.core.features.p2p

import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.achpull.data.AchPullExternalBankAccountsResponse

/**
 * Starts the bank transfer with the customer's linked accounts: with a linked account the transfer
 * page opens, without one the page to link a bank; a refused answer shows the app's error. The flow
 * is then under way, so the transfer page asks for its limits (the assessment) as it opens.
 */
fun P2PDashboardFragment.startFlow(accounts: AchPullExternalBankAccountsResponse, fragment: P2PDashboardFragment) {
    if (!accounts.isResponseSuccessful) {
        fragment.showErrorDialog(subTitle = accounts.errors?.firstOrNull()?.message)
        return
    }
    val linked = accounts.hasexternalaccounts == true || !accounts.bankaccounts.isNullOrEmpty()
    fragment.achFlowViewModel.isProgress = true
    fragment.navigateWithEligibilityCheck(
        if (linked) R.id.action_move_money_start_ach else R.id.action_move_money_start_landing,
        android.os.Bundle()
    )
}
