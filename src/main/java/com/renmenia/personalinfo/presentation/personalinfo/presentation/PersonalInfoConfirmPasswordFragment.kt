/*
 * Ends a password confirmation flow by posting a success flag under a fixed request key to the
 * parent fragment manager, then navigating up; the companion opens this screen by its navigation
 * id.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment

class PersonalInfoConfirmPasswordFragment : ConfirmPasswordAuthFragment() {

    companion object Navigator {
        fun navigateToConfirmPassword(navController: NavController) {
            navController.navigate(ViewIds.showConfirmPassword, null)
        }
    }

    override fun closeScreen() {
        val result = Bundle().apply {
            putBoolean("IS_PASSWORD_CONFIRM_SUCCESSFUL", true)
        }
        // Report the successful confirmation to the parent fragment manager
        parentFragmentManager.setFragmentResult("CONFIRM_PASSWORD_REQUEST_KEY", result)
        
        // The result is stored first, so it already waits under its key when the screen below
        // becomes active again.
        findNavController().navigateUp()
    }
}
