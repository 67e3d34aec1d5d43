/*
 * Callback that takes an integer request code and ignores every value except the one checked
 * below. The matching code navigates without passing any arguments.
 */
package com.renmenia.managecard.presentation.changepin

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.R

class ChangePinResultNavigator(
    private val fragment: ChangePINFragment
) : Function1<Int, Unit> {
    override fun invoke(requestCode: Int) {
        // Result code 13 leads to the password confirmation screen
        if (requestCode == 13) {
            fragment.findNavController().navigate(
                R.id.changePinConfirmPasswordFragment,
                null
            )
        }
    }
}
