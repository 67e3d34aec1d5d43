/*
 * Fits the shared verify-address screen to the personal-info flow. The parent's `userIdentifier`
 * and `addressListModel` come from this fragment's arguments, parsed once through
 * `VerifyPersonalAddressFragmentArgs.fromBundle` and cached. Each resume reports a page view, the
 * next step goes to password confirmation, and finishing leaves the whole change-address flow.
 */
package com.renmenia.personalinfo.presentation.changeaddress

import androidx.navigation.fragment.findNavController
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress.VerifyAddressFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.personalinfo.presentation.personalinfo.presentation.PersonalInfoConfirmPasswordFragment
import org.koin.android.ext.android.get

internal open class VerifyPersonalAddressFragment : VerifyAddressFragment() {

    /**
     * The tracker is looked up through Koin on first use, with synchronized initialization.
     */
    private val analytics by lazy<AnalyticsTracker>(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    /**
     * Parsing waits until a property is first read, then happens once per instance.
     * `requireArguments` throws if the fragment has no arguments, and `fromBundle` throws if
     * either key is missing or null.
     */
    private val argsLazy by lazy { VerifyPersonalAddressFragmentArgs.fromBundle(requireArguments()) }
    private val userIdentifierLazy by lazy { argsLazy.userIdentifier }
    private val addressListModelLazy by lazy { argsLazy.addressListModel }

    var pageName = "personal info"
    override fun onResume() {
        super.onResume()
        analytics.analyticsManager.reportPageView("PersonalInfo_VerifyAddress")
    }

    override val userIdentifier: String
        get() = userIdentifierLazy

    var successPageName = "PersonalInfo_ChangeAddressSuccess"

    override val addressListModel: VerifyAddressListModel
        get() = addressListModelLazy

    override fun navigateToNext() {
        PersonalInfoConfirmPasswordFragment.Navigator.navigateToConfirmPassword(findNavController())
    }

    override fun finishFlow(isSuccess: Boolean) {
        // With inclusive set to true, the `updatePersonalAddress` entry is removed along with
        // everything above it, so both the edit and verify screens close. `isSuccess` is ignored.
        findNavController().popBackStack(ViewIds.updatePersonalAddress, true)
    }
}
