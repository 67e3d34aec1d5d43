package com.aldania.core.features.checkingaccount

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldania.go2bank.R

/** The account hub's directions (in the style of generated safe args). */
class CheckingAccountHubFragmentDirections private constructor() {
    private data class ActionCheckingAccountHubToCashBackRewardsFragment(val accountIdentifier: String) : NavDirections {
        override val actionId: Int = R.id.action_checking_account_hub_to_cash_back_rewards_fragment
        override val arguments: Bundle
            get() = Bundle().apply { putString("accountIdentifier", accountIdentifier) }
    }

    companion object {
        /** To the account's cash back rewards. */
        @JvmStatic
        fun actionCheckingAccountHubToCashBackRewardsFragment(accountIdentifier: String): NavDirections =
            ActionCheckingAccountHubToCashBackRewardsFragment(accountIdentifier)
    }
}
