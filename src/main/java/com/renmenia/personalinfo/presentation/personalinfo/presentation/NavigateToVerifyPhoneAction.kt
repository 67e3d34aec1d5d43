/*
 * Navigates from the personal info fragment to the verify-information destination, passing the
 * phone number fixed at construction under the "phoneNumber" argument key.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateToVerifyPhoneAction(
    private val fragment: PersonalInfoFragment,
    private val phoneNumber: String
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigate(ViewIds.verifyInformationDestination, bundleOf("phoneNumber" to phoneNumber))
    }
}
