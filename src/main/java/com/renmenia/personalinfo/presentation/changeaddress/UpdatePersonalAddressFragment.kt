/*
 * Fits the shared address-editing screen to the personal-info flow by overriding its navigation
 * hooks. A verify request goes to the verify-address destination with the current user and
 * suggested addresses. The next step goes to password confirmation, and finishing pops this screen
 * whatever the outcome.
 */
package com.renmenia.personalinfo.presentation.changeaddress

import androidx.navigation.fragment.findNavController
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import com.renmenia.featurecontrol.presentation.updateaddress.editaddress.EditAddressFragment
import com.renmenia.personalinfo.presentation.personalinfo.presentation.PersonalInfoConfirmPasswordFragment

class UpdatePersonalAddressFragment : EditAddressFragment() {

    var pageName = "personal info"

    var successPageName = "PersonalInfo_ChangeAddressSuccess"

    override fun navigateToVerifyAddress(addresses: VerifyAddressListModel) {
        // `userIdentifier` is inherited from `EditAddressFragment`.
        val action = ToVerifyAddressAction(userIdentifier, addresses)
        findNavController().navigate(action)
    }

    override fun finishWithResult(isSuccess: Boolean) {
        // `isSuccess` is ignored, and only the top back-stack entry is removed.
        findNavController().popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the verify screen reports the page view
        // again.
        addressViewModel.trackPageView("PersonalInfo_ChangeAddress")
    }

    override fun navigateToNextStep() {
        PersonalInfoConfirmPasswordFragment.Navigator.navigateToConfirmPassword(findNavController())
    }

}
