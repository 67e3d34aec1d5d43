package com.aldania.core.features.rewards

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldania.go2bank.R

/** Navigation shared by the rewards pages. */
object RewardsHelpers {
    /** Back to the rewards dashboard, every page above it dropped. */
    fun navigateToRewardsHome(fragment: Fragment) {
        NavHostFragment.findNavController(fragment).popBackStack(R.id.rewards_dashboard_fragment, false)
    }
}
