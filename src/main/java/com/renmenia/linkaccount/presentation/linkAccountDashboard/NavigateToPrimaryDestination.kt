/*
 * When invoked, asks the fragment's navigation controller to go to the dashboard primary
 * destination from ViewIds.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateToPrimaryDestination(fragment: LinkAccountDashboardFragment) : () -> Unit {
    private val fragment: LinkAccountDashboardFragment = fragment
    override fun invoke() {
        fragment.findNavController().navigate(ViewIds.dashboardPrimaryDestination)
    }
}
