/*
 * Callback that takes a Boolean and, whatever the value, navigates the given fragment's
 * NavController along the action_adjust_credit_limit action with no arguments.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.R

internal class AdjustLimitNavigator(
    private val fragment: AdjustCreditLimitFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val destinationId = R.id.action_adjust_credit_limit
        val navController = fragment.findNavController()
        navController.navigate(ActionOnlyNavDirections(destinationId))
    }
}
