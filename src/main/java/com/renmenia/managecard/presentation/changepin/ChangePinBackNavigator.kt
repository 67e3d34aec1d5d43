/*
 * Pops the back stack down to the change-PIN back destination, keeping that destination itself on
 * the stack because inclusive is false.
 */
package com.renmenia.managecard.presentation.changepin

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.R

class ChangePinBackNavigator(
    private val fragment: ChangePINFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().popBackStack(
            R.id.changePinBackDestination,
            inclusive = false
        )
    }
}
