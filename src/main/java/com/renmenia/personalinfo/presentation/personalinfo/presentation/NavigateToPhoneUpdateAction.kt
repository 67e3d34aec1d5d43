package com.renmenia.personalinfo.presentation.personalinfo.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateToPhoneUpdateAction(
    private val fragment: PersonalInfoFragment
) : () -> Unit {

    override fun invoke() {
        // The number the row shows at tap time (SettingDefaultRowBindingImpl.setTitle keeps it in mSubtitle; mTitle holds the
        // row's label) is sent under "currentPhone" for the destination to read.
        fragment.findNavController().navigate(
            ViewIds.updatePhoneDestination,
            bundleOf(
                "currentPhone" to fragment.binding.phoneRow.mSubtitle
            )
        )
    }
}
