/*
 * Navigates to the goal exit destination, and serves as the discard dialog's primary callback.
 */
package com.renmenia.vault.presentation.goal

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateUpAction(private val fragment: VaultAddOrEditGoalFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(ViewIds.goalExitDestination)
    }
}
